/*
 * A closed set of failure outcomes: plain message text, a closed-order message, or a dialog picked
 * by its type. A `when` over it can cover every case without an else branch.
 */
package app.invite

import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType

/**
 * Why paying for one's part or leaving the split failed, as the screen shows it.
 */
sealed class SplitOrderFailure {
    data class Message(val message: String) : SplitOrderFailure()

    /** The order is closed; the message is the server's. */
    data class Closed(val message: String) : SplitOrderFailure()

    data class Dialog(val dialogType: SplitOrderProcessDialogType) : SplitOrderFailure()
}
