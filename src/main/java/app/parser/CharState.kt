/*
 * Mask state for a fixed character that is shown but kept out of the extracted value, since every
 * Next here carries null as value. Matching input is consumed; otherwise the character is inserted
 * and the input is left for the next state.
 */
package app.parser

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class CharState(previous: State?, val character: Char) : State(previous) {

    override fun accept(next: Char): Next {
        // A matching typed char passes (true) and is inserted, adding nothing to the extracted
        // value.
        if (character == next) {
            return Next(
                nextState(),
                next,
                true,
                null
            )
        }

        // A mismatch inserts the fixed character without consuming the typed one.
        return Next(
            nextState(),
            character,
            false,
            null
        )
    }

    override fun autocomplete(): Next {
        return Next(
            nextState(),
            character,
            false,
            null
        )
    }

    override fun toString(): String {
        // Prints without braces, e.g. - -> null, which tells it apart from CharMatchState.
        return "" + character + " -> " + (if (child == null) "null" else child.toString())
    }
}
