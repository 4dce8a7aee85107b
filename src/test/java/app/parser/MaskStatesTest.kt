/*
 * Tests the mask parser's states. Each state answers a typed character with the character to
 * insert, whether the typed one was consumed (pass), what goes into the value, and the next state.
 */
package app.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class MaskStatesTest {

    private val end = EndOfLineState()

    @Test
    fun fixedCharacterGoesIntoTheValueAndFreeCharacterDoesNot() {
        val fixed = CharMatchState(end, '-')
        val matched = fixed.accept('-')
        assertEquals('-', matched.insert)
        assertEquals(true, matched.pass)
        assertEquals('-', matched.value)
        assertSame(end, matched.state)

        // A different character typed over the fixed position still inserts the fixed character
        // and keeps it in the value. Pass is false, so the typed character is not consumed.
        val typedOver = fixed.accept('5')
        assertEquals('-', typedOver.insert)
        assertEquals(false, typedOver.pass)
        assertEquals('-', typedOver.value)

        val free = CharState(end, ' ')
        assertEquals(true, free.accept(' ').pass)
        assertNull(free.accept(' ').value)
        assertEquals(false, free.accept('7').pass)
        assertNull(free.autocomplete().value)
        assertEquals('-', fixed.autocomplete().value)
    }

    @Test
    fun endOfLineTakesNothing() {
        assertNull(end.accept('1'))
        assertNull(end.autocomplete())
        // Each state prints joined by " -> ": the fixed character in braces, the free one bare,
        // the end as EOL.
        assertEquals("{(} -> 7 -> EOL", CharMatchState(CharState(end, '7'), '(').toString())
    }
}
