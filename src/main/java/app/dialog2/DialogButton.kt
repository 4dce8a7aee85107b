/*
 * Pairs an Int name with a click action; equality compares both fields.
 */
package app.dialog2

data class DialogButton(val name: Int, val onClick: () -> Unit)
