/*
 * Supplies the MviFactory the module builds for the given dependency and qualifier, and throws
 * instead of returning a null result.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ViewModelFactoryProvider2 implements Factory<MviFactory> {
	public static MviFactory viewModelFactory(ViewModelFactoryModule module, ViewModelDependency dependency, ViewModelQualifier qualifier) {
		return Preconditions.checkNotNull(module.viewModelFactory(dependency, qualifier), "Cannot return null from a non-@Nullable @Provides method");
	}
}
