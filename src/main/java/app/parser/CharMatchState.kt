package app.parser

import y8.b_2
import y8.c_2

/**
 * State that requires one fixed character and also passes that character to the last field of the
 * result.
 */
class CharMatchState(previous: c_2?, val character: Char) : c_2(previous) {

    /**
     * On a match the input character is returned and marked accepted; otherwise the expected
     * character is used and marked not accepted.
     */
    override fun a(next: Char): b_2 {
        if (character == next) {
            return b_2(
                d(),
                next,
                true,
                next
            )
        }

        return b_2(
            d(),
            character,
            false,
            character
        )
    }

    /**
     * Without input the expected character is inserted, not marked as accepted.
     */
    override fun b(): b_2 {
        return b_2(
            d(),
            character,
            false,
            character
        )
    }

    override fun toString(): String {
        return "{" + character + "} -> " + (if (c() == null) "null" else c().toString())
    }
}
