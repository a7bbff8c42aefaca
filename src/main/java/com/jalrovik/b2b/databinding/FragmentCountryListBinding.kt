/*
 * View binding of fragment_country_list.xml: toolbar, search field, the list and the empty pane,
 * each in its pull-to-refresh container, and the progress spinner.
 */
package com.jalrovik.b2b.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrovik.b2b.R
import com.jalrovik.ui.view.custom.AjaxLoader

/**
 * Every view is looked up by id once, when the binding is built, and later reads are plain field
 * accesses.
 */
class FragmentCountryListBinding private constructor(val root: View) {
    /**
     * The nested bindings search the same root, so each finds the first view with its id anywhere
     * under root, not only inside an included layout.
     */
    val includeToolbar = ToolbarBinding(root)
    val includeSearch = SearchBinding(root)
    val progress: AjaxLoader = root.findViewById(R.id.progress)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val swipeRefreshEmpty: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshEmpty)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val emptyTitle: TextView = root.findViewById(R.id.emptyTitle)
    val emptyIcon: ImageView = root.findViewById(R.id.emptyIcon)

    /**
     * Also used by InstallerCompanySettingsBinding, which finds its title and back button by the
     * same ids.
     */
    class ToolbarBinding(root: View) {
        val title: TextView = root.findViewById(R.id.title)
        val backButton: View = root.findViewById(R.id.backButton)
    }

    class SearchBinding(root: View) {
        val search: EditText = root.findViewById(R.id.search)
        val clearText: View = root.findViewById(R.id.clearText)
    }

    companion object {
        /**
         * JvmStatic lets Java call FragmentCountryListBinding.bind(view) without going through
         * Companion; bind is the only way to create one, because the constructor is private.
         */
        @JvmStatic
        fun bind(view: View) = FragmentCountryListBinding(view)
    }
}
