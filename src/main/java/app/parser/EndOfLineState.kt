package app.parser

import y8.b_2
import y8.c_2

/**
 * Terminal state: it has no previous state and accepts no character.
 */
class EndOfLineState : c_2(null) {

    /**
     * Null means no further character can be matched.
     */
    override fun a(next: Char): b_2? {
        return null
    }

    override fun toString(): String {
        return "EOL"
    }
}
