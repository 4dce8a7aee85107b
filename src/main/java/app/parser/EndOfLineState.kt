/*
 * Terminal mask state with no previous state; accept returns null for every character, so nothing
 * follows it.
 */
package app.parser

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class EndOfLineState : State(null) {

    override fun accept(next: Char): Next? {
        return null
    }

    override fun toString(): String {
        return "EOL"
    }
}
