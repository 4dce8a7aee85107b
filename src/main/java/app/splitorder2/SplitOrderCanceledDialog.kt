/*
 * Shows a notice that a split order was canceled, reusing the shared dialog_layout with a fixed
 * title, text and button label. createInstance turns cancelation off, so a back press or an
 * outside tap will not close the dialog. The button click reports to each host that implements
 * SplitOrderCanceledListener, and only then dismisses. Hosts are expected to get the dialog from
 * createInstance, because the bare constructor leaves it cancelable.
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
import app.rx2.styleButton
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class SplitOrderCanceledDialog : DisposableDialog() {

    companion object Factory {

        /**
         * Создает экземпляр диалога без возможности отмены.
         */
        fun createInstance(): SplitOrderCanceledDialog {
            val dialog = SplitOrderCanceledDialog()
            // With this off, a back press or an outside tap does nothing, so the button is the
            // path that notifies listeners.
            dialog.isCancelable = false
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before the window gets content, so it is done here,
        // before the view from onCreateView is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.dialog_error_image).makeGone()
        requireView().findViewById<DialogTitle>(R.id.dialog_title).text = getString(R.string.split_order_canceled_title)
        requireView().findViewById<TextView>(R.id.dialog_message).text = getString(R.string.split_order_canceled_text)

        val button = requireView().findViewById<Button>(R.id.dialog_button)
        button.styleButton()
        button.text = getString(R.string.split_order_dialog_close)
        button.setOnClickListener {
            notifyListenersAndDismiss(it)
        }

    }

    private fun notifyListenersAndDismiss(button: View) {
        // listOfNotNull drops whichever of the three hosts is null. If the same fragment is both
        // target and parent, it appears twice and is notified twice.
        val disposableDialogListeners = listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<SplitOrderCanceledListener>()

        disposableDialogListeners.forEach { it.onSplitOrderCanceled() }
        // Listeners run first, while the dialog is still attached.
        dismiss()
    }

    interface SplitOrderCanceledListener {
        /**
         * Вызывается при нажатии кнопки закрытия диалога.
         */
        fun onSplitOrderCanceled()
    }
}
