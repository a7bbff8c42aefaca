/*
 * Builds the house settings screen's factory: the SettingsStore from the dependency's initial
 * intent, state, processor, reducer and event publisher.
 */
package unnamed

import androidx.lifecycle.ViewModel

class SettingsViewModelDependency(
    val initialIntent: SettingsContract.SettingsIntent,
    val state: SettingsContract.SettingsState,
    val intentProcessor: SettingsIntentProcessor,
    val reducer: SettingsReducer,
    val eventPublisher: SettingsEventPublisher,
)

class SettingsViewModelModule {
    fun viewModelFactory(dependency: SettingsViewModelDependency): MviFactory = object : MviFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = with(dependency) {
            SettingsStore(initialIntent, intentProcessor, reducer, state, eventPublisher) as T
        }
    }
}
