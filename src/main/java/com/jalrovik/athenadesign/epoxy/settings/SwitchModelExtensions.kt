@file:JvmName("SwitchModelExtensions")

package com.jalrovik.athenadesign.epoxy.settings

/** Reports the switch's new state to [listener]. */
fun <T : SettingsSwitchModelBuilder> T.onSwitchCheckedChanged(listener: (Boolean) -> Unit): T =
    apply { onCheckedChangeListener { _, checked -> listener(checked) } }
