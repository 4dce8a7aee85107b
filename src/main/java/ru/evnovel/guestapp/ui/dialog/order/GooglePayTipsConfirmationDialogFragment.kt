package ru.evnovel.guestapp.ui.dialog.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

/**
 * Full-screen dialog asking whether to go on to Google Pay with tips; the choice is reported to
 * listeners only when the dialog is dismissed.
 */
class GooglePayTipsConfirmationDialogFragment : DisposableDialog() {

    /**
     * Stays false unless the confirm button was tapped, so closing by the cross, back or outside
     * touch counts as cancel.
     */
    private var isProceedToGPay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_x_gpay_tips, null) as View

    /**
     * Every dismissal path ends here, so each listener gets exactly one confirm or cancel call per
     * dismissal, except a dismissal made while the activity is recreated for a configuration change.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)

        // The dialog is shown again after recreation, so the choice is still pending
        if (activity?.isChangingConfigurations == true) return

        // Notify every host (activity, target or parent fragment) that listens for the tips choice
        (arrayOf(activity, targetFragment, parentFragment) as Array<Any?>)
            .filterIsInstance<OnGooglePayTipsListener>()
            .forEach { onGooglePayTipsListener ->
                if (isProceedToGPay) {
                    onGooglePayTipsListener.onConfirmTipsClick()
                } else {
                    onGooglePayTipsListener.onCancelTipsClick()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sum is required; newInstance always stores it, so the cast to String holds.
        val sumToPayTips = extractNonNull(ARG_SUM_TO_PAY) as String

        view.apply {
            findViewById<TextView>(R.id.tipsSum).text = sumToPayTips

            findViewById<ImageView>(R.id.tipsClose)
                .setOnClickListener {
                    dismiss()
                }

            findViewById<MaterialButton>(R.id.tipsConfirm)
                .setOnClickListener {
                    // Must be set before dismiss, because onDismiss reads it to choose the
                    // callback.
                    isProceedToGPay = true
                    dismiss()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val TAG = "GooglePayTipsConfirmationDialogFragment"
        private const val ARG_SUM_TO_PAY = "tipsToPay"

        fun newInstance(sumToPay: String): GooglePayTipsConfirmationDialogFragment {
            val fragment = GooglePayTipsConfirmationDialogFragment()
            val args = Bundle()
            // Stored as Serializable, so it has to be read back with a cast rather than getString
            // typing.
            args.putSerializable(ARG_SUM_TO_PAY, sumToPay)
            fragment.arguments = args
            return fragment
        }
    }
}
