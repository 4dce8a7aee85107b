/*
 * Shows a non-cancelable dialog about a sub-order error, and returns the sub-order id to the host
 * when it is closed. newInstance packs the message and the id into the fragment arguments.
 * onViewCreated shows the message, or a fallback string when it is null. The close button reads
 * the id back and passes it to each SubOrderErrorDialogListener found among the activity, the
 * target fragment and the parent fragment, and then dismisses.
 */
package app.splitorder2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import app.rx2.makeGone
import app.rx2.requireArgs
import app.rx2.styleButton
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class SubOrderErrorDialog : DisposableDialog() {

    companion object Factory {
        private const val EXTRA_SUB_ERROR_MESSAGE = "SubOrderErrorDialog.error_message"
        /**
         * Together with the key above, this is read back by onViewCreated and by the click
         * handler.
         */
        private const val EXTRA_SUB_ORDER_ID = "SubOrderErrorDialog.suborder_id"
        /**
         * Создает экземпляр диалога с ошибкой и сообщением.
         */
        fun newInstance(errorMessage: String?, subOrderId: String?): SubOrderErrorDialog {
            val dialog = SubOrderErrorDialog()
            // A back press or an outside tap cannot close the dialog, so the button click is what
            // delivers the id to listeners.
            dialog.isCancelable = false
            val arguments = Bundle()
            arguments.putString(EXTRA_SUB_ERROR_MESSAGE, errorMessage)
            // A String is Serializable, so it is stored with putSerializable and cast back to
            // String? on click. A null id is stored as null and delivered as null.
            arguments.putSerializable(EXTRA_SUB_ORDER_ID, subOrderId)
            dialog.arguments = arguments

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.dialog_error_image).makeGone()
        requireView().findViewById<DialogTitle>(R.id.dialog_title).text = getString(R.string.split_order_canceled_title)
        // The title reuses the canceled-order string. When no message was given, the text says the
        // sub-order was not received.
        requireView().findViewById<TextView>(R.id.dialog_message).text = requireArgs().getString(EXTRA_SUB_ERROR_MESSAGE) ?: getString(R.string.split_order_suborder_error_not_received)

        val button = requireView().findViewById<Button>(R.id.dialog_button)
        button.styleButton()
        button.text = getString(R.string.split_order_dialog_close)
        button.setOnClickListener {
            notifySuborderListenersAndDismiss(it)
        }
    }

    private fun notifySuborderListenersAndDismiss(button: View) {
        // Null hosts are skipped. A fragment that is both target and parent gets the id twice.
        val subOrderErrorDialogListeners = listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<SubOrderErrorDialogListener>()

        for (listener in subOrderErrorDialogListeners) {
            // The id is read from the arguments once for each listener. Each listener gets the
            // same value.
            listener.onSuborderIdConfirmed(requireArgs().getSerializable(EXTRA_SUB_ORDER_ID) as String?)
        }
        // Dismissal comes after every listener has been called.
        dismiss()
    }

    /**
     *  Слушатель сабордера
     */
    interface SubOrderErrorDialogListener {

        /**
         * Вызывается при закрытии диалога, получает идентификатор сабордера.
         */
        fun onSuborderIdConfirmed(subOrderId: String?)
    }
}
