/*
 * newInstance stores the formatted sum in the fragment arguments. onViewCreated reads it back
 * under the same key to show it, and builds the pay button label with a logo span. The close and
 * pay buttons both dismiss the dialog, but only the pay button first sets the confirmed flag.
 * onDismiss then reads that flag to choose which listener callback to fire.
 */
package app.quavinex.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.rx2.fragmentContext
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.order.OnGooglePayTipsListener
import ru.evnovel.guestapp.ui.view.text.CenteredImageSpan

/**
 * Full-screen dialog asking to confirm the tips payment with Google Pay.
 * On dismiss, the choice is reported to every host implementing [OnGooglePayTipsListener].
 */
class GooglePayTipsDialog : DisposableDialog() {

    /**
     * Stays false for the close button and for any other dismissal, so each of these is reported
     * as a cancel.
     */
    private var confirmed: Boolean = false

    companion object {
        fun newInstance(sumToPay: String): GooglePayTipsDialog {
            return GooglePayTipsDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onViewCreated.
                    putSerializable("tipsToPay", sumToPay)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because a DialogFragment style only applies if it is set before the
        // dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_gpay_tips, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tipsToPayString = extractNonNull("tipsToPay") as String
        view.findViewById<TextView>(R.id.quaviNexSum).text = tipsToPayString
        val googlePayButton = this.requireView().findViewById<Button>(R.id.googlePayButton)
        val buttonText =
            SpannableString(fragmentContext().getString(R.string.check_google_payment_has_confirmation_button_text_old))
        // The "*" in the button text is drawn as the Google Pay logo
        val logoPosition = buttonText.indexOf("*")
        // The span replaces exactly the one character at logoPosition. The string resource must
        // contain a "*", since indexOf returns -1 otherwise.
        buttonText.setSpan(
            CenteredImageSpan(requireContext(), R.drawable.ic_gpay_logo_button),
            logoPosition,
            logoPosition + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        googlePayButton.text = buttonText

        view.findViewById<ImageView>(R.id.gpayCloseButton).setOnClickListener {
            dismissOnCancel(it)
        }

        view.findViewById<Button>(R.id.googlePayButton).setOnClickListener {
            confirmAndDismiss(it)
        }
    }

    private fun dismissOnCancel(view: View?) {
        dismiss()
    }

    private fun confirmAndDismiss(view: View?) {
        confirmed = true
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity, target fragment and parent fragment are each checked. Null hosts and hosts
        // that don't implement the interface are dropped, and every remaining host gets the same
        // callback.
        val listeners: List<OnGooglePayTipsListener> = listOf(
            activity,
            targetFragment,
            parentFragment
        )
            .mapNotNull { it as? OnGooglePayTipsListener }
        listeners.forEach {
            if (confirmed) {
                it.onConfirmTipsClick()
            } else {
                it.onCancelTipsClick()
            }
        }
    }
}
