/*
 * Contract for the payment result screen: the presenter pushes the result page data, loading and
 * error states, a feedback toast, and rate and notification prompts, and requests to close, open
 * the dialer, or move to the history or referrer screens.
 */
package app.orderpayment.view

import android.content.Intent
import app.referral4.ReferrerParams
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams
import items.TYPageData
import ru.evnovel.guestapp.dto.HistoryDetailParams

/**
 * Экран результата оплаты с оценкой заказа. Команды описаны в [PaymentResultViewState].
 */
interface PaymentResultView : MvpView {
    fun close(backToStackRoot: Boolean)
    fun closeAndShowReferrerScreen(referrerParams: ReferrerParams)
    fun hideLoading()
    fun openDialerScreen(intentDial: Intent)
    fun showEnableNotificationsAlert(notificationsParams: EnableNotificationsParams)
    fun showError(message: String)
    fun showFeedbackSentToast()
    fun showLoading()
    fun showPaymentResult(tyPageData: TYPageData)
    fun showPlayStoreRateDialog()
    fun switchToHistoryScreen(historyDetailParams: HistoryDetailParams)
}
