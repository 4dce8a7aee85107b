/*
 * Two commands: one takes a DialogButton, the other a map giving a Boolean per RatingCategory.
 */
package app.orderpayment.view

import app.checkout.DialogButton
import app.checkout.RatingCategory
import com.arellomobile.mvp.MvpView

/**
 * Оценка заказа: лайк или дизлайк и отмеченные факторы. Команды описаны в [PermissionsViewState].
 */
interface PermissionsView : MvpView {
    fun showPaymentDetails(feedbackState: DialogButton)
    fun showPermissionStates(factorsState: Map<RatingCategory, Boolean>)
}
