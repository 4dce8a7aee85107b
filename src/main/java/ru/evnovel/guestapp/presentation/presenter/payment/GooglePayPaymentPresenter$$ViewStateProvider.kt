/*
 * Supplies a new GooglePayPaymentView$$State on each getViewState call, so Moxy routes the Google
 * Pay presenter's view commands through that state object.
 */
package ru.evnovel.guestapp.presentation.presenter.payment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.presenter.`GooglePayPaymentView$$State`

open class `GooglePayPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GooglePayPaymentView$$State`()
}
