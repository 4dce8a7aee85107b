/*
 * Shows a dialog where the user enters an email, streams the input's text changes and submit taps
 * to AddEmailPresenter, and renders what the presenter sends back through the ProgressView
 * methods. Validation states arrive in showPaymentMethod, which toggles the error label and
 * recolours the input, while showContent and showEmptyState record an outcome and close the
 * dialog. onDismiss then reads that outcome once: saved and skipped results go to hosts
 * implementing AddEmailDialogPresenterListener, and any other dismissal counts as a cancel and
 * goes back to the presenter. The presenter field must be assigned before onViewCreated runs,
 * because both it and onDismiss use the field without a check.
 */
package app.checkin.email

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import app.galnerix.AddEmailPresenter
import app.orderpayment.view.ProgressView
import app.rx2.dp
import app.rx2.getFragmentColor
import app.rx2.isVisible
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.requireArgs
import app.styleable.BuildConfig
import checkin5.AddEmailDialogParams
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class AddEmailDialog: DisposableDialog(), ProgressView {

    /**
     * Read lazily from the arguments that newInstance writes under PARAMS_KEY; if that entry is
     * missing, the cast of null throws on first access.
     */
    private val params: AddEmailDialogParams by lazy {
        requireArgs().getSerializable(PARAMS_KEY) as AddEmailDialogParams
    }

    /**
     * Starts as CANCELED, so a dismissal that showContent or showEmptyState did not trigger, such
     * as a back press or a touch outside, is reported to the presenter as a cancel.
     */
    private var outcome: Outcome = Outcome.CANCELED

    /**
     * Builds a presenter from the dialog's arguments but does not assign it to the presenter
     * field.
     */
    fun createPresenter() = AddEmailPresenter(params)

    lateinit var presenter: AddEmailPresenter

    /**
     * Message only shows the error text, and Invalid also paints the input red. Valid hides the
     * text and restores the normal stroke, but only while the error label is visible, so repeated
     * valid states change nothing.
     */
    override fun showPaymentMethod(errorState: AddEmailPresenter.ErrorState) {
        if (errorState is AddEmailPresenter.ErrorState.Message) {
            val textView = requireView().findViewById<TextView>(R.id.dialog_add_email_validation_error)
                    .apply { text = errorState.message }
            textView.makeVisible()
        } else if (errorState is AddEmailPresenter.ErrorState.Invalid) {
            val textView = requireView().findViewById<TextView>(R.id.dialog_add_email_validation_error)
                    .apply { text = errorState.message }
            textView.makeVisible()

            // Under this flag the input background must be a GradientDrawable, which gets a 1 dp
            // red stroke, and the cast throws for any other drawable type. Otherwise the
            // background is tinted instead.
            if (BuildConfig.X_BUILD) {
                val drawable = requireView().findViewById<EditText>(R.id.dialog_add_email_input).background as GradientDrawable
                drawable.setStroke(
                        1.dp,
                        getFragmentColor(R.color.red_one)
                )
            } else {
                requireView().findViewById<EditText>(R.id.dialog_add_email_input).backgroundTintList = ColorStateList.valueOf(getFragmentColor(R.color.red_one))
            }
        } else if (errorState is AddEmailPresenter.ErrorState.Valid) {
            val textView = requireView().findViewById<TextView>(R.id.dialog_add_email_validation_error)
            if (textView.isVisible()) {
                textView.makeGone()

                // Mirrors the Invalid branch, restoring the default stroke colour with the same
                // choice between stroke and tint.
                if (BuildConfig.X_BUILD) {
                    val drawable = requireView().findViewById<EditText>(R.id.dialog_add_email_input).background as GradientDrawable
                    drawable.setStroke(
                            1.dp,
                            getFragmentColor(R.color.x_edit_text_stroke_color)
                    )
                } else {
                    requireView().findViewById<EditText>(R.id.dialog_add_email_input).backgroundTintList = ColorStateList.valueOf(
                            getFragmentColor(R.color.x_edit_text_stroke_color)
                    )
                }
            }
        }
    }

    /**
     * The outcome is set before dismiss so that onDismiss, which dismiss triggers, reports
     * completion.
     */
    override fun showContent() {
        outcome = Outcome.SAVED
        dismiss()
    }

    override fun showEmptyState() {
        outcome = Outcome.SKIPPED
        dismiss()
    }

    /**
     * Toggles the activated state rather than isEnabled, so the button still receives clicks and
     * only its look changes.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.dialog_add_email_submit_button).isActivated = enabled
    }

    /**
     * The layout is inflated without a parent, so its root's layout params are not resolved
     * against any container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater
                    .inflate(R.layout.dialog_order_add_email, null)

    /**
     * Each of the activity, target fragment and parent fragment that implements the listener
     * interface is called, so more than one host may be notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        when (outcome) {
            Outcome.SAVED -> listOfNotNull(activity, targetFragment, parentFragment)
                    .filter { it is AddEmailDialogPresenterListener }
                    .map { it as AddEmailDialogPresenterListener }
                    .forEach {
                        it.onEmailValidationCompleted()
                    }
            Outcome.SKIPPED -> listOfNotNull(activity, targetFragment, parentFragment)
                    .filter { it is AddEmailDialogPresenterListener }
                    .map { it as AddEmailDialogPresenterListener }
                    .forEach {
                        it.onEmailValidationSkipped()
                    }
            Outcome.CANCELED -> presenter.onCancel()
        }
    }

    /**
     * The submit button starts deactivated until the presenter calls setSubmitEnabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editText = requireView().findViewById<EditText>(R.id.dialog_add_email_input)
        val textChangeEvents = RxTextView.textChangeEvents(editText)
        presenter.onTextChangeEvents(textChangeEvents)

        requireView().findViewById<Button>(R.id.dialog_add_email_cancel_button)
                .setOnClickListener(this::onCancelClick)

        requireView().findViewById<Button>(R.id.dialog_add_email_submit_button).apply {
            isActivated = false

            setOnClickListener(this@AddEmailDialog::onSubmitClick)
        }
    }

    private fun onCancelClick(v: View) {
        presenter.onConfirm()
    }

    /**
     * Reads the text at tap time and hands it to the presenter, independent of the change-event
     * stream.
     */
    private fun onSubmitClick(v: View) {
        val enteredEmail = requireView().findViewById<EditText>(R.id.dialog_add_email_input)
                .text.toString()
        presenter.onEmailChanged(enteredEmail)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * newInstance and the params delegate both use this key, so they must stay in step.
         */
        private const val PARAMS_KEY = "AddEmailDialog.params"

        fun newInstance(params: AddEmailDialogParams): AddEmailDialog =
                AddEmailDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable(PARAMS_KEY, params)
                    }
                }
    }

    interface AddEmailDialogPresenterListener {
        fun onEmailValidationCompleted()

        fun onEmailValidationSkipped()
    }

    /**
     * SAVED is set by showContent and SKIPPED by showEmptyState, and CANCELED is the default.
     */
    enum class Outcome {
        SAVED,
        CANCELED,
        SKIPPED
    }
}
