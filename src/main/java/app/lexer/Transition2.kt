/*
 * Holds a target node and an optional, possibly negated, character range.
 */
package app.lexer

class Transition2(val node: Node?, val startChar: Char?, val isNegated: Boolean, val endChar: Char?) {
}
