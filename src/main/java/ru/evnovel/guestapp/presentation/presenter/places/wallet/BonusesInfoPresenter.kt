/*
 * Loads a place's bonus balance together with its promo coupons. It shows a loading state, then
 * either the data or a stub on failure, and retry repeats the load. The wallet and coupon sources
 * are zipped, so the view gets data only after both have emitted. Coupons become PromoBonusInfo
 * items, flagged when they expire within three days and ordered by expiry. Help visibility is kept
 * in a flag: clicks toggle it, while expand events only open it.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet

import app.di.AppComponentProvider
import app.rx2.applySchedulers
import io.reactivex.Observable
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import org.joda.time.DateTime
import org.joda.time.Days
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.presentation.view.places.wallet.BonusesInfoView
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase

class BonusesInfoPresenter(private val organizationId: String) : BasePresenter<BonusesInfoView>() {

    @Inject
    internal lateinit var walletUseCase: WalletUseCase

    @Inject
    internal lateinit var placeCouponUseCase: PlaceCouponUseCase

    init {
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    /**
     * Last help visibility sent to the view; it starts hidden.
     */
    private var isHelpVisible = false

    private fun loadData() {
        viewState.showLoading()
        safeSubscribe {
            Observable.zip(
                walletUseCase.getWallet(organizationId).toObservable(),
                placeCouponUseCase.getCouponsObservable(organizationId),
                { wallet, coupons ->
                    wallet.balance to coupons.convertToPromoBonusInfo()
                }
            )
                .applySchedulers()
                .subscribe(
                    { (bonusesBalance, promoBonuses) ->
                        viewState.showData(bonusesBalance, promoBonuses)
                    },
                    { t ->
                        viewState.showStub()
                        Logger.tag(TAG).error(t)
                    }
                )
        }
    }

    override fun onFirstViewAttach() {
        loadData()
    }

    fun onHelpClicked() {
        isHelpVisible = !isHelpVisible
        viewState.toggleHelpVisibility(isHelpVisible)
    }

    fun onHelpExpand() {
        // If help is already open, this returns early, so expanding never hides help, unlike
        // onHelpClicked.
        if (isHelpVisible) return
        isHelpVisible = true
        viewState.toggleHelpVisibility(isHelpVisible)
    }

    fun onRetryClicked() = loadData()

    @Suppress("MagicNumber")
    private fun List<Coupon>.convertToPromoBonusInfo(): List<PromoBonusInfo> {
        val currentDatetime = DateTime.now()
        // sortedBy puts coupons without an expiry first, then orders the rest from soonest expiry
        // to latest.
        return this
            .map { coupon ->
                val expire = coupon.expirations
                    .minOfOrNull { it.date.value }
                val daysBeforeExpiring = expire?.let { Days.daysBetween(currentDatetime, it).days }
                // daysBetween counts whole days: an expiry 3 days 20 hours away gives 3 and is
                // flagged. Past expiries give negative counts and are flagged too.
                val isExpiringSoon = daysBeforeExpiring != null && daysBeforeExpiring <= PROMOBONUS_EXPIRES_SOON_DAYS
                PromoBonusInfo(
                    balance = coupon.balance,
                    description = coupon.description,
                    expireDate = expire,
                    isExpiresSoon = isExpiringSoon
                )
            }
            .sortedBy { it.expireDate }
    }

    companion object {
        private const val TAG = "BonusesInfoPresenter"
        private const val PROMOBONUS_EXPIRES_SOON_DAYS = 3
    }
}
