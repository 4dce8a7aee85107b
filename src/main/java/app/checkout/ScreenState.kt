/*
 * Sealed base type with no members and no subclasses declared here.
 */
package app.checkout

sealed class ScreenState
