/*
 * Builds wallet list items and the styled balance text they show. Each balance is formatted with
 * the default currency number format into a SpannableStringBuilder. Small icons follow the number,
 * added by addSpanImage, which appends a placeholder character and covers it with a drawable span.
 * The plain list item picks its title from which balances are positive. The promo variant uses
 * tinted icons and adds an expiry line built from the earliest coupon expiration.
 */
package ru.evnovel.guestapp.ui.producer.wallet

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.WalletListItem
import drawablespan.SimpleDrawableSpan
import app.rx2.formatMoney as asCurrency
import app.rx2.CurrencyDefaults
import app.rx2.ViewUtils
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.CouponsExpiration
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

object WalletDataProducer {

    /**
     * The Triple is unpacked by position: the network (may be null), the nearby organization, and
     * the wallet whose balances drive the text and the title.
     */
    fun produceWalletListItem(
        walletItem: Triple<Network?, OrganizationInfo, Wallet>,
        resourceManager: ResourceManager
    ): WalletListItem =
        WalletListItem(
            network = walletItem.first,
            nearbyOrganization = walletItem.second,
            wallet = walletItem.third,
            bonuses = getBonusesWithCoupons(walletItem.third, resourceManager),
            bonusesTitle = getBonusesWithCouponsTitle(walletItem.third, resourceManager),
        )

    /**
     * The title here is always the promobonus label whatever the balances are, and bonusesExpire
     * may be null.
     */
    fun produceWalletListItemWithPromoBonus(
        walletItem: Triple<Network, OrganizationInfo, Wallet>,
        coupons: List<Coupon>,
        resourceManager: ResourceManager,
    ): WalletListItem =
        WalletListItem(
            network = walletItem.first,
            nearbyOrganization = walletItem.second,
            wallet = walletItem.third,
            bonuses = getBonusesWithCouponsAndPromoBonuses(walletItem.third, coupons, resourceManager),
            bonusesTitle = resourceManager.getString(R.string.wallet_item_promobonus_label),
            bonusesExpire = getBonusesExpireString(coupons, resourceManager),
        )

    /**
     * Shows only the regular balance, without promo bonuses, always followed by the bonus icon.
     */
    fun getBonuses(wallet: Wallet, resourceManager: ResourceManager): CharSequence =
        SpannableStringBuilder().apply {
            append(wallet.balance.asCurrency(CurrencyDefaults.numberFormat()))
            addSpanImage(resourceManager.getDrawable(R.drawable.ic_bonuses))
        }

    fun getBonusesWithCoupons(wallet: Wallet, resourceManager: ResourceManager): CharSequence =
        SpannableStringBuilder().apply {
            // Shows the sum of both balances; toInt keeps only the low 32 bits of a Long sum.
            append((wallet.balance + wallet.promoBonusBalance).toInt().asCurrency(CurrencyDefaults.numberFormat()))

            // Icon choice works like this: balance 10 with promo 0 shows the bonus icon, balance 0
            // with promo 50 shows only the promo icon, and balance 10 with promo 50 shows both.
            // With both at 0, the bonus icon is still shown.
            if (wallet.balance > 0 || wallet.promoBonusBalance == 0L) {
                addSpanImage(resourceManager.getDrawable(R.drawable.ic_bonuses))
            }

            if (wallet.promoBonusBalance > 0L) {
                addSpanImage(resourceManager.getDrawable(R.drawable.ic_promo_bonuses))
            }
        }

    private fun getBonusesWithCouponsAndPromoBonuses(
        wallet: Wallet,
        coupons: List<Coupon>,
        resourceManager: ResourceManager
    ): CharSequence {

        return SpannableStringBuilder().apply {
            append((wallet.balance + wallet.promoBonusBalance).toInt().asCurrency(CurrencyDefaults.numberFormat()))

            // With both balances at 0, no icon is added here, unlike getBonusesWithCoupons. The
            // bonus icon is tinted bonuses_icon_color when there are promo bonuses and white
            // otherwise, so balance 0 with promo 30 shows a tinted bonus icon followed by the fire
            // icon.
            if (wallet.balance > 0 || wallet.promoBonusBalance > 0L) {
                val color = if (wallet.promoBonusBalance > 0L) R.color.bonuses_icon_color else R.color.white
                ViewUtils.tint(
                    resourceManager.getDrawable(R.drawable.ic_bonuses),
                    resourceManager.getColor(color),
                ).also {
                    addSpanImage(it)
                }
            }

            if (wallet.promoBonusBalance > 0L) {
                addSpanImage(resourceManager.getDrawable(R.drawable.ic_bonuses_fire_expire))
            }
        }
    }

    /**
     * Both balances positive gives the bonus-and-coupons label, and only promo positive gives the
     * coupons label. Every other case, including both at 0, gives the bonus label.
     */
    private fun getBonusesWithCouponsTitle(wallet: Wallet, resourceManager: ResourceManager): String =
        when {
            wallet.promoBonusBalance > 0L && wallet.balance > 0 -> {
                resourceManager.getString(R.string.wallet_item_bonus_and_coupons_label)
            }
            wallet.promoBonusBalance > 0L -> {
                resourceManager.getString(R.string.wallet_item_coupons_label)
            }
            else -> {
                resourceManager.getString(R.string.wallet_item_bonus_label)
            }
        }

    /**
     * Formats an arbitrary amount followed by the promo icon tinted white.
     */
    fun getCouponBalance(amount: Int, resourceManager: ResourceManager): CharSequence =
        SpannableStringBuilder().apply {
            append(amount.asCurrency(CurrencyDefaults.numberFormat()))

            ViewUtils.tint(
                resourceManager.getDrawable(R.drawable.ic_promo_bonuses),
                resourceManager.getColor(R.color.white)
            ).let {
                addSpanImage(it)
            }
        }

    /**
     * Takes each coupon's earliest expiration, then the earliest of those. It formats that
     * expiration's amount and date into the expire template; when no expiration is found, the
     * result is null.
     */
    private fun getBonusesExpireString(coupons: List<Coupon>, resourceManager: ResourceManager): String? {
        val nearestDate = mutableListOf<CouponsExpiration>()

        coupons.forEach { coupon ->
            coupon.expirations.minBy { it.date.value }
                ?.let {
                    nearestDate.add(it)
                }
        }

        return nearestDate.minBy { it.date.value }
            ?.let {
                resourceManager.formatString(
                    R.string.wallet_item_promobonus_expire,
                    it.amount.asCurrency(CurrencyDefaults.numberFormat()),
                    formatDate(it.date),
                )
            }
    }

    /**
     * Formats the wrapped date as day.month.four-digit-year with Android DateFormat, after
     * converting it with toDate.
     */
    private fun formatDate(time: EvnovelDateTime): CharSequence = DateFormat.format("dd.MM.yyyy", time.value.toDate())

    /**
     * Bounds are set to the intrinsic size so the span has a size to draw at. The span covers only
     * the appended asterisk, leaving the space as a gap before the icon. Each call adds one more
     * icon, so call order is icon order.
     */
    private fun SpannableStringBuilder.addSpanImage(drawable: Drawable) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        append(" *")
        val span = SimpleDrawableSpan(drawable, 1)
        setSpan(span, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
