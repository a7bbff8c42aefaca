/*
 * Supplies the MviFactory the module builds for the given dependency and qualifier, and throws
 * instead of returning a null result.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ViewModelFactoryProvider2 implements Factory<MviFactory> {
	public final ViewModelProviderModule module;
	public final Provider<ViewModelDependency> dependencyProvider;
	public final Provider<ViewModelQualifier> qualifierProvider;

	public ViewModelFactoryProvider2(ViewModelProviderModule module, Provider<ViewModelDependency> dependencyProvider, Provider<ViewModelQualifier> qualifierProvider) {
		this.module = module;
		this.dependencyProvider = dependencyProvider;
		this.qualifierProvider = qualifierProvider;
	}

	@Override
	public MviFactory get() {
		return viewModelFactory(this.module, this.dependencyProvider.get(), this.qualifierProvider.get());
	}

	public static MviFactory viewModelFactory(ViewModelProviderModule module, ViewModelDependency dependency, ViewModelQualifier qualifier) {
		return Preconditions.checkNotNull(module.viewModelFactory(dependency, qualifier), "Cannot return null from a non-@Nullable @Provides method");
	}
}
