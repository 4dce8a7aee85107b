// Part of the stand-in for the input-mask library (com.redmadrobot.inputmask, not served by any
// registry): compiles a format such as "+7 ([000]) [000]-[00]-[00]" and applies it to a text.
// Outside brackets a character is inserted into the text only; in [] 0/9 take a digit, A/a a
// letter, _/- a letter or digit; in {} a character is inserted into the text and the value.
package com.redmadrobot.inputmask

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

internal class Mask(format: String) {

    class Result(val formattedText: String, val extractedValue: String, val complete: Boolean)

    private val initialState: State = compile(format)

    fun apply(text: String, autocomplete: Boolean): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var state = initialState
        var index = 0
        while (index < text.length) {
            val next = state.accept(text[index])
            if (next == null) {
                index++
                continue
            }
            next.insert?.let { formatted.append(it) }
            next.value?.let { extracted.append(it) }
            if (next.pass) index++
            state = next.state
        }
        if (autocomplete) {
            var next: Next? = state.autocomplete()
            while (next != null) {
                next.insert?.let { formatted.append(it) }
                next.value?.let { extracted.append(it) }
                state = next.state
                next = state.autocomplete()
            }
        }
        return Result(formatted.toString(), extracted.toString(), isFilled(state))
    }

    private fun isFilled(state: State): Boolean {
        var current: State = state
        while (current !is EolState) {
            if (current !is FixedState && current !is FreeState) return false
            current = current.nextState()
        }
        return true
    }

    private class EolState : State(null) {
        override fun accept(character: Char): Next? = null
        override fun toString() = "EOL"
    }

    private class FreeState(child: State, private val ownCharacter: Char) : State(child) {
        override fun accept(character: Char) =
                Next(nextState(), ownCharacter, ownCharacter == character, null)

        override fun autocomplete() = Next(nextState(), ownCharacter, false, null)
    }

    private class FixedState(child: State, private val ownCharacter: Char) : State(child) {
        override fun accept(character: Char) =
                Next(nextState(), ownCharacter, ownCharacter == character, ownCharacter)

        override fun autocomplete() = Next(nextState(), ownCharacter, false, ownCharacter)
    }

    private class ValueState(child: State, private val matches: (Char) -> Boolean) : State(child) {
        override fun accept(character: Char) =
                if (matches(character)) Next(nextState(), character, true, character) else null
    }

    private companion object {

        fun compile(format: String): State {
            var state: State = EolState()
            var inValue = false
            var inFixed = false
            for (character in format.reversed()) {
                when {
                    character == ']' -> inValue = true
                    character == '[' -> inValue = false
                    character == '}' -> inFixed = true
                    character == '{' -> inFixed = false
                    inValue -> state = ValueState(state, matcher(character))
                    inFixed -> state = FixedState(state, character)
                    else -> state = FreeState(state, character)
                }
            }
            return state
        }

        /**
         * 0 and 9 match alike, as do A and a, and _ and -. So none of the library's optional slots
         * (9, a, -) is optional here: an empty one leaves the result incomplete, where the library
         * counts it as filled.
         */
        fun matcher(character: Char): (Char) -> Boolean = when (character) {
            '0', '9' -> { c -> c.isDigit() }
            'A', 'a' -> { c -> c.isLetter() }
            else -> { c -> c.isLetterOrDigit() }
        }
    }
}
