/*
 * Base of the app's fragments: fields of a fragment whose injector is bound in the app's graph
 * (the @AndroidEntryPoint ones) are set when it attaches; MVI states are rendered while the view
 * is started.
 */
package com.jalrovik.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrovik.AppGraph
import unnamed.MviModel

open class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        AppGraph.of(context).injectIfBound(this)
        super.onAttach(context)
    }

    fun <S> MviModel<*, *, S>.renderState(render: (S) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            states.collect { render(it) }
        }
    }
}
