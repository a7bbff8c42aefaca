/*
 * The ViewModelProvider factory the screen modules hand to ViewModelProvider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

interface MviFactory : ViewModelProvider.Factory

/** The default body of ViewModelProvider.Factory.create(Class, CreationExtras): it ignores the extras. */
object ViewModelFactoryDefaults {
    @JvmStatic
    fun <T : ViewModel> create(factory: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T = factory.create(modelClass)

    @JvmStatic
    fun <T : ViewModel> createWithExtras(factory: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T = create(factory, modelClass, extras)
}
