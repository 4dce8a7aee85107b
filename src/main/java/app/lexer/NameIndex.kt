/*
 * Holds an immutable name paired with an integer index.
 */
package app.lexer

class NameIndex(val name: String, val index: Int)
