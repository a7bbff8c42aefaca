/*
 * Character predicate that limits the primary IP address input to digits and dots.
 */
package com.jalrovik.hub.presentation.monitoring.settings.epoxy

// Accepts digits and dots for an IPv4 address.
internal object PrimaryIpCharFilter : Function1<Char, Boolean> {
    override fun invoke(char: Char): Boolean = char in "1234567890."
}
