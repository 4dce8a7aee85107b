/*
 * Asks the user to rate the app through a BaseDialog configured by title, description and two
 * buttons: Yes logs an event and opens the Play Store, Later logs a cancel event. Both buttons,
 * and cancelling, tell any host implementing RatePlayStoreDialogListener that the dialog closed.
 */
package dialog

import android.content.DialogInterface
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.dialog2.DialogButton
import app.rx2.openPlayStore
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import javax.inject.Inject
import ru.platius.mobile.R

class RatePlayStoreDialog : BaseDialog() {

    init {
        // Injection runs in the initializer, so analytics is set before any button lambda can read
        // it.
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    override val buttons: List<DialogButton> = listOf(
        DialogButton(R.string.rate_dialog_button_yes) {
            analytics.logEvent(Events.RATE_APP)
            openPlayStore(requireActivity())
            dismiss()
        },
        DialogButton(R.string.rate_dialog_button_later) {
            analytics.logEvent(Events.RATE_APP_CANCEL)
            dismiss()
        }
    )

    override val titleId: Int = R.string.rate_dialog_title

    override val descriptionId: Int = R.string.rate_dialog_description

    /**
     * Both buttons end here, so the closed callback fires on either choice before the base
     * dismissal.
     */
    override fun dismiss() {
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<RatePlayStoreDialogListener>()
            .forEach { it.onRatePlayStoreDialogClosed() }
        super.dismiss()
    }

    /**
     * Cancelling by back press or an outside touch arrives here rather than through dismiss, so
     * the same notification is repeated.
     */
    override fun onCancel(dialog: DialogInterface) {
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<RatePlayStoreDialogListener>()
            .forEach { it.onRatePlayStoreDialogClosed() }
        super.onCancel(dialog)
    }

    internal interface RatePlayStoreDialogListener {
        fun onRatePlayStoreDialogClosed()
    }

    companion object {
        fun newInstance(): RatePlayStoreDialog = RatePlayStoreDialog()
    }
}
