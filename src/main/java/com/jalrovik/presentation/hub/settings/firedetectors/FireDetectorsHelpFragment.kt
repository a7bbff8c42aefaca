/*
 * Help page for the fire detectors' settings (their "Learn more"), which gives BaseHelpFragment a
 * toolbar title and the web address of the instructions.
 */
package com.jalrovik.presentation.hub.settings.firedetectors

import com.jalrovik.pro.R
import unnamed.BaseHelpFragment

class FireDetectorsHelpFragment : BaseHelpFragment() {
    override val toolbarTitle: String by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.fire_detectors) }

    // Like the bypass help's address, it ends with an empty language parameter for the user's language.
    override val webUrl = "http://instructions.example/fire-detectors?lang="
}
