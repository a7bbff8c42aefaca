/*
 * Character predicate that limits input to hexadecimal digits, used for the account number.
 */
package com.jalrovik.hub.presentation.monitoring.settings.epoxy

// Accepts hexadecimal digits in either case.
internal object HexCharFilter : Function1<Char, Boolean> {
    override fun invoke(char: Char): Boolean = "0123456789ABCDEF".contains(char, ignoreCase = true)
}
