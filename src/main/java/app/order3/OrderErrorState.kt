/*
 * Sealed, so a when over it can cover ErrorAndExit, ErrorSnack and ErrorDialog without an else
 * branch; every variant carries only the message text.
 */
package app.order3

/**
 * A failed step of the table order, by how the order screen shows it.
 */
sealed class OrderErrorState(val error: String) {
    class ErrorAndExit(error: String) : OrderErrorState(error)
    class ErrorSnack(error: String) : OrderErrorState(error)
    class ErrorDialog(error: String) : OrderErrorState(error)
}
