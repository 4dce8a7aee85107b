/*
 * Declares the bonus card's display states (loading, stub, and balance with coupons), plus a
 * switch for the help section's visibility.
 */
package ru.evnovel.guestapp.presentation.view.places.wallet

import com.arellomobile.mvp.MvpView
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo

/**
 * Вью для карточки информации по бонусам / скидкам
 */
interface BonusesInfoView : MvpView {
    fun showLoading()

    fun showStub()

    fun showData(balance: Int, coupons: List<PromoBonusInfo>)

    fun toggleHelpVisibility(visible: Boolean)
}
