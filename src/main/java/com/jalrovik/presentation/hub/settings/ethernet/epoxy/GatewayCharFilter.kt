/*
 * Accepts only digits and dots, as typed into the gateway field.
 */
package com.jalrovik.presentation.hub.settings.ethernet.epoxy

object GatewayCharFilter : Function1<Char, Boolean> {
    override fun invoke(character: Char): Boolean {
        return "1234567890.".contains(character)
    }
}
