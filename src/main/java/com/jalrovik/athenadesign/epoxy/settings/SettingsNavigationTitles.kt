@file:JvmName("SettingsNavigationTitleModels")

package com.jalrovik.athenadesign.epoxy.settings

import com.airbnb.epoxy.ModelCollector

/** Adds a settings navigation row with a large title. */
fun ModelCollector.settingsNavigationTitlePrimary(block: SettingsNavigationTitleModelBuilder.() -> Unit) {
    add(SettingsNavigationTitleModel_().primary(true).apply(block))
}

/** Adds a settings navigation row with a small title. */
fun ModelCollector.settingsNavigationTitleSecondary(block: SettingsNavigationTitleModelBuilder.() -> Unit) {
    add(SettingsNavigationTitleModel_().primary(false).apply(block))
}
