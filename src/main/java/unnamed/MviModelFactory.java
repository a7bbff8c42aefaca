/*
 * A static provider that asks MviModule for the MviModel and fails with the given message on a
 * null result.
 */
package unnamed;

public final class MviModelFactory implements ProviderFactory<MviModel> {

  public static MviModel provideMviModel(MviModule module, MviRouter router, MviFactory mviFactory) {
    return NullChecks.checkNotNull(module.provideMviModel(router, mviFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
