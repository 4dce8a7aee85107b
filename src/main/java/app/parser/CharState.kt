package app.parser

import y8.b_2
import y8.c_2

/**
 * Like CharMatchState, but the last field of every result is null.
 */
class CharState(previous: c_2?, val character: Char) : c_2(previous) {

    /**
     * A mismatch still yields the fixed character, with the flag set to false.
     */
    override fun a(next: Char): b_2 {
        if (character == next) {
            return b_2(
                d(),
                next,
                true,
                null
            )
        }

        return b_2(
            d(),
            character,
            false,
            null
        )
    }

    override fun b(): b_2 {
        return b_2(
            d(),
            character,
            false,
            null
        )
    }

    override fun toString(): String {
        return "" + character + " -> " + (if (c() == null) "null" else c().toString())
    }
}
