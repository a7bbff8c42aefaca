/*
 * A static provider that asks MviModule for the MviModel and fails with the given message on a
 * null result.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MviModelFactory implements Factory<MviModel> {
  public final MviModule module;
  public final Provider<MviRouter> routerProvider;
  public final Provider<MviFactory> mviFactoryProvider;

  public MviModelFactory(MviModule module, Provider<MviRouter> routerProvider, Provider<MviFactory> mviFactoryProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.mviFactoryProvider = mviFactoryProvider;
  }

  @Override
  public MviModel get() {
    return provideMviModel(this.module, this.routerProvider.get(), this.mviFactoryProvider.get());
  }

  public static MviModel provideMviModel(MviModule module, MviRouter router, MviFactory mviFactory) {
    return Preconditions.checkNotNull(module.provideMviModel(router, mviFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
