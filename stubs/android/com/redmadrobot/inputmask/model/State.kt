// Stand-in for the input-mask library's com.redmadrobot.inputmask.model.State (not served by any
// registry): one position of a compiled mask, chained to the next one through child.
package com.redmadrobot.inputmask.model

abstract class State(val child: State?) {

    /** What the mask does with a typed character at this position; null when it is refused. */
    abstract fun accept(character: Char): Next?

    /** What the mask inserts here by itself when the user types nothing; null for nothing. */
    open fun autocomplete(): Next? = null

    open fun nextState(): State = child!!

    override fun toString(): String = "BASE -> " + (child?.toString() ?: "null")
}
