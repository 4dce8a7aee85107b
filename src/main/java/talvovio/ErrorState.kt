/*
 * Three error cases that carry the message to show; the subclass, not the text, decides what the
 * screen does.
 */
package talvovio

/**
 * A failed order lookup, by what the screen does with it: closes, shows it, or offers a retry.
 */
sealed class ErrorState(val message: String) {
    class ErrorAndClose(message: String) : ErrorState(message)
    class Error(message: String) : ErrorState(message)
    class ErrorWithRetry(message: String) : ErrorState(message)
}
