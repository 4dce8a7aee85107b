/*
 * Tells the user the allowed tip range, formatting the minimum and maximum limits with their
 * currency symbol into one text line. newInstance stores a TipsLimits in the arguments bundle,
 * onViewCreated reads it back to fill the text, and onDismiss notifies any host implementing
 * TipsRangeClosedDialogListener whether the user pressed OK or closed the dialog another way.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.di.AppComponentProvider
import app.dialog2.DialogButton
import app.resources2.ResourceManager
import app.rx2.formatWithSymbol
import app.rx2.requireAppContext
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.TipsLimits
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import javax.inject.Inject
import ru.platius.mobile.R

class TipsRangeDialog : BaseDialog() {

    init {
        // Injected in the initializer so resourceManager is ready before onViewCreated formats the
        // limits.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    override val buttons: List<DialogButton> = listOf(
        DialogButton(R.string.check_tips_range_dialog_button_ok) { dismiss() }
    )

    /**
     * onDismiss also runs when the dialog is cancelled, so this single notification covers every
     * way of closing it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<TipsRangeClosedDialogListener>()
            .forEach { it.onCloseTipsRangeDialogClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on newInstance having stored the limits under this key.
        val tipsLimitsInfo: TipsLimits = extractNonNull(BUNDLE_TIPS_LIMITS_INFO) as TipsLimits
        val currency: CurrencyInfo = tipsLimitsInfo.currency
        view.findViewById<TextView>(R.id.tipsText).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tipsText).text = requireAppContext().getString(
            R.string.check_tips_range_dialog_text,
            formatWithSymbol(tipsLimitsInfo.minLimit, currency, resourceManager),
            formatWithSymbol(tipsLimitsInfo.maxLimit, currency, resourceManager))
    }

    internal interface TipsRangeClosedDialogListener {
        fun onCloseTipsRangeDialogClicked()
    }

    companion object {
        private const val BUNDLE_TIPS_LIMITS_INFO: String = "TipsRangeDialog.tips_limits_info"

        fun newInstance(tipsLimits: TipsLimits): TipsRangeDialog {
            val dialog: TipsRangeDialog = TipsRangeDialog()
            val args: Bundle = Bundle()
            args.putSerializable(BUNDLE_TIPS_LIMITS_INFO, tipsLimits)
            dialog.setArguments(args)
            return dialog
        }
    }
}
