/*
 * Nodes map each character to a Transition2, epsilon defaults to null, and requireParent throws on
 * roots.
 */
package app.lexer

abstract class Node(val parent: Node?) {
    abstract fun next(value: Char): Transition2

    open fun epsilon(): Transition2? = null

    fun requireParent(): Node {
        return parent!!
    }

    abstract override fun toString(): String
}
