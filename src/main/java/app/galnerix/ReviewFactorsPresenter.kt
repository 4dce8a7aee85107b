/*
 * Holds the positive or negative review choice and the set of ticked rating categories, and pushes
 * the full state to the view after each change.
 */
package app.galnerix

import app.checkout.DialogButton
import app.checkout.RatingCategory
import app.orderpayment.view.PermissionsView
import mvp.BasePresenter

class ReviewFactorsPresenter : BasePresenter<PermissionsView>() {

    private var feedbackState = DialogButton.NEUTRAL

    /**
     * Eight categories start unticked; only these keys can ever be toggled.
     */
    private val factorSelections = mutableMapOf(
        RatingCategory.MUSIC to false,
        RatingCategory.FOOD to false,
        RatingCategory.SERVICE to false,
        RatingCategory.INTERIOR to false,
        RatingCategory.AMBIANCE to false,
        RatingCategory.WAITING_TIME to false,
        RatingCategory.CLEANNESS to false,
        RatingCategory.BAR to false,
    )

    // Selecting the already active state resets it to neutral.
    fun selectNegative() {
        feedbackState = if (feedbackState == DialogButton.NEGATIVE) {
            DialogButton.NEUTRAL
        } else {
            DialogButton.NEGATIVE
        }
        viewState.showPaymentDetails(feedbackState)
    }

    /**
     * Works like selectNegative: choosing POSITIVE while NEGATIVE is active switches straight to
     * POSITIVE.
     */
    fun selectPositive() {
        feedbackState = if (feedbackState == DialogButton.POSITIVE) {
            DialogButton.NEUTRAL
        } else {
            DialogButton.POSITIVE
        }
        viewState.showPaymentDetails(feedbackState)
    }

    fun toggleFactor(factor: RatingCategory) {
        // A category that is not in the map is ignored and the view is not updated; otherwise the
        // whole map is sent.
        factorSelections[factor]?.let { currFactorState ->
            factorSelections[factor] = !currFactorState
            viewState.showPermissionStates(factorSelections)
        }
    }
}
