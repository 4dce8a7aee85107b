/*
 * Outcome of a code check, where InvalidCode keeps the remaining attempt count.
 */
package app.checkout

sealed class ValidateCodeResult {

    object TryCountExceeded : ValidateCodeResult()

    data class InvalidCode(val attemptsLeft: Int) : ValidateCodeResult()

    object Validated : ValidateCodeResult()
}
