/*
 * Confirmation dialog for replacing a saved payment card: newInstance packs both cards into the
 * fragment arguments, the description reads the old card back to fill the message, and the confirm
 * button notifies whichever hosts implement CardChangeConfirmedListener before closing.
 */
package app.dialog

import android.os.Bundle
import app.dialog2.DialogButton
import app.rx2.fragmentArguments
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import ru.platius.mobile.R

class CardChangeDialog : BaseDialog() {
    companion object Factory {
        private const val OLD_CARD = "CardChangeDialog.OLD_CARD"
        private const val NEW_CARD = "CardChangeDialog.NEW_CARD"

        fun newInstance(oldCardPaymentTypeData: PaymentTypeData, newCardPaymentTypeData: PaymentTypeData): CardChangeDialog {
            val dialog = CardChangeDialog()
            val args = Bundle()
            args.putSerializable(OLD_CARD, oldCardPaymentTypeData)
            args.putSerializable(NEW_CARD, newCardPaymentTypeData)
            dialog.arguments = args
            return dialog
        }
    }

    override val titleId: Int? = R.string.payment_dialog_card_change_title

    override val description: String get() {
        // Read on every access, so the arguments must already hold a PaymentTypeData under
        // OLD_CARD, or the cast throws.
        val data = fragmentArguments(this).get(OLD_CARD) as PaymentTypeData
        return run { getString(R.string.payment_dialog_card_change_message) }.format(data.description)
    }

    override val buttons: List<DialogButton> = listOf(
        DialogButton(R.string.payment_dialog_card_change_ok) {
            // Hosts are gathered at click time; an object filling two of these roles is notified
            // twice.
            val listeners = listOfNotNull(activity, targetFragment, parentFragment)
                    .filterIsInstance<CardChangeConfirmedListener>()
            listeners.forEach(CardChangeConfirmedListener::onCardChangeConfirmed)
            dismiss()
        },
        DialogButton(R.string.payment_dialog_card_change_cancel) {
            // Cancel closes without notifying anyone.
            dismiss()
        }
    )

    interface CardChangeConfirmedListener{
        fun onCardChangeConfirmed()
    }
}
