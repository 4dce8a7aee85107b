/*
 * Outcomes of checking a card bind: done, failed, check again later, or a 3-D Secure redirect with
 * an optional payload.
 */
package app.payment.binding

sealed class BindingResult {
    object Success : BindingResult()

    object Failure : BindingResult()

    data class ShowErrorWithCheckRetry(
        val resultUrl: String
    ) : BindingResult()

    data class Start3DSecure(
        val startUrl: String,
        val resultUrl: String,
        val encodedPayload: ByteArray?

    ) : BindingResult()
}
