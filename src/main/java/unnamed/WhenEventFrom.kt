/*
 * Hands each one-shot event of an MVI model to the fragment while its view is started.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

fun <E> Fragment.whenEventFrom(model: MviModel<*, E, *>, handle: (E) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        model.events.collect { handle(it) }
    }
}
