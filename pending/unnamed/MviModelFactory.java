/*
 * A static provider that asks MviModule for the MviModel and fails with the given message on a
 * null result.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MviModelFactory implements Factory<MviModel> {

  public static MviModel provideMviModel(MviModule module, MviRouter router, MviFactory mviFactory) {
    return Preconditions.checkNotNull(module.provideMviModel(router, mviFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
