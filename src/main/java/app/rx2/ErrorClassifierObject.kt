package app.rx2

import ru.evnovel.guestapp.exception.XException

/**
 * `ErrorClassifier.isDialogError(...)`: which server errors the payment screen shows in a dialog.
 */
object ErrorClassifier {

    /**
     * Order errors (order closed, bound to another user, user unbound, banned or deactivated, no
     * cashbox connection) need the guest's acknowledgement, so they go to a dialog; payment sum
     * and card errors and the rest are shown as a message.
     */
    fun isDialogError(error: Throwable): Boolean = error is XException.OrderException
}
