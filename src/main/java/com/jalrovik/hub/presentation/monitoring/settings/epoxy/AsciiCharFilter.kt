/*
 * Character predicate that admits only US-ASCII characters, used for the SIA encryption key.
 */
package com.jalrovik.hub.presentation.monitoring.settings.epoxy

import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder

// Accepts only characters that can be encoded as US-ASCII.
internal object AsciiCharFilter : Function1<Char, Boolean> {
    override fun invoke(char: Char): Boolean {
        // A new encoder is created for every character because CharsetEncoder is stateful.
        val encoder: CharsetEncoder = Charset.forName("US-ASCII").newEncoder()
        return encoder.canEncode(char)
    }
}
