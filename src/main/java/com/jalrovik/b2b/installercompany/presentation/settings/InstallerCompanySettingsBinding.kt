/*
 * View binding of installer_company_settings.xml: the toolbar (title, back button), the loader and
 * the settings list.
 */
package com.jalrovik.b2b.installercompany.presentation.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.b2b.installercompany.R
import com.jalrovik.ui.view.custom.AjaxLoader

class InstallerCompanySettingsBinding private constructor(val root: View) {
    val toolbar = ToolbarBinding(root.findViewById(R.id.toolbar))
    val loader: AjaxLoader = root.findViewById(R.id.loader)
    val recycler: RecyclerView = root.findViewById(R.id.recycler)

    class ToolbarBinding(root: View) {
        val title: TextView = root.findViewById(R.id.title)
        val backButton: View = root.findViewById(R.id.backButton)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = InstallerCompanySettingsBinding(inflater.inflate(R.layout.installer_company_settings, null, false))
    }
}
