/*
 * Accepts a character for the IP field only when it is a digit 0–9 or a dot.
 */
package com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy

object IpCharFilter : (Char) -> Boolean {
    private const val allowedSymbols = "1234567890."
    override fun invoke(symbol: Char): Boolean {
        return allowedSymbols.contains(symbol)
    }
}
