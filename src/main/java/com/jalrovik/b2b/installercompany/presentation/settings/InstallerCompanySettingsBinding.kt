/*
 * View binding of installer_company_settings.xml: the toolbar (title, back button, as the country
 * list's), the loader and the settings list.
 */
package com.jalrovik.b2b.installercompany.presentation.settings

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.b2b.databinding.FragmentCountryListBinding
import com.jalrovik.b2b.installercompany.R
import com.jalrovik.ui.view.custom.AjaxLoader

class InstallerCompanySettingsBinding private constructor(val root: View) {
    val toolbar = FragmentCountryListBinding.ToolbarBinding(root)
    val loader: AjaxLoader = root.findViewById(R.id.loader)
    val recycler: RecyclerView = root.findViewById(R.id.recycler)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = InstallerCompanySettingsBinding(inflater.inflate(R.layout.installer_company_settings, null, false))
    }
}
