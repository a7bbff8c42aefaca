/*
 * Builds a factory that creates each view model class from the provider registered for it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Provider

class ViewModelDependency(val creators: Map<Class<out ViewModel>, Provider<out ViewModel>>)

/** Names the screen a factory is built for. */
class ViewModelQualifier(val name: String)

class ViewModelProviderModule {
    fun viewModelFactory(dependency: ViewModelDependency): MviFactory = object : MviFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (dependency.creators[modelClass] ?: throw IllegalArgumentException("Unknown view model $modelClass")).get() as T
    }

    /** The factory of one screen's view models; a class it doesn't know fails naming the screen. */
    fun viewModelFactory(dependency: ViewModelDependency, qualifier: ViewModelQualifier): MviFactory = object : MviFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (dependency.creators[modelClass] ?: throw IllegalArgumentException("Unknown view model $modelClass for ${qualifier.name}")).get() as T
    }

    fun mviFactory(dependency: ViewModelDependency): MviFactory = viewModelFactory(dependency)

    fun provideViewModelFactory(registry: ViewModelDependency): MviFactory = viewModelFactory(registry)
}

/** The owner's view model of the class, made by [create] the first time it is asked for. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModelOf(crossinline create: () -> T): T =
    ViewModelProvider(this, ViewModelProviderModule().viewModelFactory(ViewModelDependency(mapOf(T::class.java to Provider { create() }))))[T::class.java]
