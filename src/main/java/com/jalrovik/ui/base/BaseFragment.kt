/*
 * Base of the app's fragments: renders an MVI model's states while the view is started.
 */
package com.jalrovik.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import unnamed.MviModel

open class BaseFragment : Fragment() {

    fun <S> MviModel<*, *, S>.renderState(render: (S) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            states.collect { render(it) }
        }
    }
}
