/*
 * Gives joinToString the label string of a (resource, flag) pair and ignores the flag.
 */
package com.jalrovik.devices.presentation.wireinputmt.info.epoxy

import unnamed.getString

internal object EolSensorLabelFormatter : (Pair<Int, Boolean>) -> CharSequence {
    override fun invoke(pair: Pair<Int, Boolean>) = pair.first.getString()
}
