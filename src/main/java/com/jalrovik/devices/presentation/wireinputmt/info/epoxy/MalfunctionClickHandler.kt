/*
 * Click callback for the malfunction info button that calls the controller's onMalfunctionClicked.
 */
package com.jalrovik.devices.presentation.wireinputmt.info.epoxy

internal class MalfunctionClickHandler(
    private val controller: WireInputMtInfoController
) : Function0<Unit> {
    override fun invoke() {
        controller.onMalfunctionClicked.invoke()
    }
}
