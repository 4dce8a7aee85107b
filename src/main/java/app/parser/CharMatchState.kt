/*
 * Mask state for a fixed character that also goes into the extracted value, unlike CharState,
 * which passes null there. A matching input char is consumed; any other char makes the state
 * insert its own character without consuming.
 */
package app.parser

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class CharMatchState(previous: State?, val character: Char) : State(previous) {

    override fun accept(next: Char): Next {
        // On a match the typed char is consumed (third argument true) and used as both insert and
        // value.
        if (character == next) {
            return Next(
                nextState(),
                next,
                true,
                next
            )
        }

        // On a mismatch the input is not consumed, so the next state receives it again.
        return Next(
            nextState(),
            character,
            false,
            character
        )
    }

    override fun autocomplete(): Next {
        return Next(
            nextState(),
            character,
            false,
            character
        )
    }

    /**
     * Prints in braces followed by the chain, e.g. {-} -> null for a last state.
     */
    override fun toString(): String {
        return "{" + character + "} -> " + (if (child == null) "null" else child.toString())
    }
}
