/*
 * Checks that TextFieldOnValueChange ignores a value equal to the current one, and that for a new
 * value it moves the old value into the previous state and reports the new one.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class TextFieldOnValueChangeTest {

    @Test
    fun aNewValueKeepsThePreviousOneAndIsReportedTheSameOneIsNot() {
        val value = mutableStateOf("a")
        val previous = mutableStateOf("")
        val reported = mutableListOf<String>()
        val onChange = TextFieldOnValueChange({ reported += it }, value, previous)

        // "a" equals the current value, so nothing is reported and neither state changes.
        onChange.invoke("a")
        onChange.invoke("ab")

        assertEquals(listOf("ab"), reported)
        assertEquals("ab", value.value)
        // The previous state holds the value that was replaced, "a", and not its initial empty
        // string.
        assertEquals("a", previous.value)
    }
}
