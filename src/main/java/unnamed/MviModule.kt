/*
 * Provides a screen's MVI model: the view model of the module's class, kept in the store of the
 * screen the router stands for and created by the given factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The screen (activity or fragment) whose store keeps its models. */
class MviRouter(val owner: ViewModelStoreOwner)

class MviModule(private val modelClass: Class<out ViewModel>) {
    fun provideMviModel(router: MviRouter, mviFactory: MviFactory): MviModel<*, *, *> =
        ViewModelProvider(router.owner, mviFactory)[modelClass] as MviModel<*, *, *>
}
