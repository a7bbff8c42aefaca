/*
 * A fragment's view binding: bound once per view, null while the fragment has no view.
 */
package com.jalrovik.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T?> = object : ReadOnlyProperty<Fragment, T?> {
    private var boundView: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val view = thisRef.view ?: return null
        if (view !== boundView) {
            boundView = view
            binding = bind(view)
        }
        return binding
    }
}
