/*
 * Contract with one argument-free call, recorded and forwarded by RetryViewState.
 */
package app.orderpayment.view

import com.arellomobile.mvp.MvpView

/**
 * Промо на чеке, у которого нажатие показывает повтор. Команды описаны в [RetryViewState].
 */
interface RetryView : MvpView {
    fun showRetry()
}
