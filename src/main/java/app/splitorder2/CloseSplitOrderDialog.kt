/*
 * Asks the user to confirm closing a split order and reports the answer to its host. newInstance
 * stores the params in the arguments, and logOpenEvent reads them back to log an analytics event
 * when the view is created. onViewCreated turns the shared dialog layout into a title with two
 * buttons. Cancel only dismisses, while exit first notifies each host that implements
 * CloseSplitOrderDialogListener and then dismisses.
 */
package app.splitorder2

import app.analytics.AnalyticsTracker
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
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import app.di.AppComponentProvider
import app.rx2.makeGone
import app.rx2.makeVisible
import app.order.params.CloseSplitOrderDialogParams
import ru.platius.mobile.R
import javax.inject.Inject

class CloseSplitOrderDialog : DisposableDialog() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs at construction, so analytics is set before any lifecycle callback uses
        // it.
        AppComponentProvider.get().getSplitOrderComponent().inject(this)
    }

    companion object {
        fun newInstance(params: CloseSplitOrderDialogParams): CloseSplitOrderDialog {
            val dialog = CloseSplitOrderDialog()
            val bundle = Bundle()
            // This key must match the one read in logOpenEvent.
            bundle.putSerializable("CloseOrderCheckDialog.params", params)
            dialog.arguments = bundle
            return dialog
        }

        private fun onCancelClicked(dialog: CloseSplitOrderDialog, view: View) {
            dialog.dismiss()
        }

        private fun onExitClicked(dialog: CloseSplitOrderDialog, view: View) {
            // The activity, target fragment and parent fragment are each checked, and nulls are
            // dropped. Every one that implements the listener is called, so two implementing hosts
            // both get onCloseConfirmed.
            listOfNotNull(dialog.activity, dialog.targetFragment, dialog.parentFragment)
                .filterIsInstance<CloseSplitOrderDialogListener>()
                .forEach { listener ->
                    listener.onCloseConfirmed()
                }
            dialog.dismiss()
        }
    }

    private fun logOpenEvent() {
        // The dialog must come from newInstance: if there are no arguments or no params under this
        // key, the cast to a non-null type throws.
        val params = arguments?.getSerializable("CloseOrderCheckDialog.params") as CloseSplitOrderDialogParams
        val event = Events.splitOrderCloseSplitDialogOpenEvent(
            params.organizationId,
            params.organizationName,
            params.orderId
        )
        analytics.logEvent(event)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the window content is set, which is why it happens
        // here, ahead of onCreateView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logOpenEvent()
        // The shared layout's image and body text are hidden, leaving the title, cancel on the
        // negative button and exit on the positive one.
        val imageClose = requireView().findViewById<ImageView>(R.id.dialog_error_image)
        imageClose.makeGone()
        val bodyText = requireView().findViewById<TextView>(R.id.dialog_error_text)
        bodyText.makeGone()
        val headText = requireView().findViewById<DialogTitle>(R.id.dialog_title)
        headText.text = getString(R.string.close_split_order_title)
        val cancelButton = requireView().findViewById<Button>(R.id.dialog_negative_button)
        cancelButton.makeVisible()
        cancelButton.text = getString(R.string.close_split_order_button_cancel)
        cancelButton.setOnClickListener {
            onCancelClicked(this, it)
        }
        val exitButton = requireView().findViewById<Button>(R.id.dialog_positive_button)
        exitButton.makeVisible()
        exitButton.text = getString(R.string.close_split_order_button_exit)
        exitButton.setOnClickListener {
            onExitClicked(this, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host to learn that the user confirmed closing.
     */
    interface CloseSplitOrderDialogListener {
        fun onCloseConfirmed()
    }
}
