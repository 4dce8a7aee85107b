/*
 * Each subclass carries its message in value, and only the choice of subclass says how that
 * message is shown.
 */
package checkin2

/**
 * A failed table check-in, by how it is shown (see [app.checkin.CheckInErrorType]).
 */
sealed class OrderWaitingError(val value: String) {
    class Common(message: String) : OrderWaitingError(message)
    class Dialog(message: String) : OrderWaitingError(message)
    class TableDialog(message: String) : OrderWaitingError(message)
}
