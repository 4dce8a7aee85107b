/*
 * Contract between a presenter and this screen: four calls, one carrying an
 * AddEmailPresenter.ErrorState and one a boolean, which ProgressViewState records as commands and
 * forwards to attached views.
 */
package app.orderpayment.view

import app.galnerix.AddEmailPresenter
import com.arellomobile.mvp.MvpView

/**
 * The dialog that asks for the guest's e-mail before the check: its message, its submit button and its two endings.
 */
interface ProgressView : MvpView {

    fun showPaymentMethod(errorState: AddEmailPresenter.ErrorState)

    /** The e-mail was saved. */
    fun showContent()

    /** The guest went on without an e-mail. */
    fun showEmptyState()

    fun setSubmitEnabled(enabled: Boolean)
}
