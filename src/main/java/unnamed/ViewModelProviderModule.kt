/*
 * Builds a factory that creates each view model class from the provider registered for it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import javax.inject.Provider

class ViewModelDependency(val creators: Map<Class<out ViewModel>, Provider<out ViewModel>>)

class ViewModelProviderModule {
    fun viewModelFactory(dependency: ViewModelDependency): MviFactory = object : MviFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (dependency.creators[modelClass] ?: throw IllegalArgumentException("Unknown view model $modelClass")).get() as T
    }
}
