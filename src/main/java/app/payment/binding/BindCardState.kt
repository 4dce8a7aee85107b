/*
 * Screen states for starting a card bind: either an error stub with its message, or the start and
 * result URLs.
 */
package app.payment.binding

sealed class BindCardState {

    data class ShowStubAndError(
        val errorMessage: String
    ) : BindCardState()

    data class StartCardBinding(
        val startUrl: String,
        val resultUrl: String
    ) : BindCardState()
}
