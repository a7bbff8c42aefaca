@file:JvmName("SwitchModelExtensions")

package com.jalrovik.athenadesign.epoxy.settings

/** Reports the switch's new state to [listener]. */
fun SettingsSwitchModelBuilder.onSwitchCheckedChanged(listener: (Boolean) -> Unit): SettingsSwitchModelBuilder =
    onCheckedChangeListener { _, checked -> listener(checked) }
