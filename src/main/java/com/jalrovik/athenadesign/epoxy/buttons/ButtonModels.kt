@file:JvmName("ButtonModels")

package com.jalrovik.athenadesign.epoxy.buttons

import com.airbnb.epoxy.ModelCollector

/** Adds a filled button. */
fun ModelCollector.buttonContained(block: ButtonModelBuilder.() -> Unit) {
    add(ButtonModel_().style(Button.Style.CONTAINED).apply(block))
}

/** Adds an outlined button. */
fun ModelCollector.buttonOutlined(block: ButtonModelBuilder.() -> Unit) {
    add(ButtonModel_().style(Button.Style.OUTLINED).apply(block))
}

/** Adds a text-only button. */
fun ModelCollector.buttonText(block: ButtonModelBuilder.() -> Unit) {
    add(ButtonModel_().style(Button.Style.TEXT).apply(block))
}
