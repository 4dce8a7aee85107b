/*
 * Builds one history row view from a HistoryItem. getLine inflates the shared container layout,
 * chooses a title string and a formatting routine by the item's HistoryType, and fills the
 * container's lineTitle and lineValue text views; bonus accruals also set the lineIcon image.
 * Money amounts go through the caller-supplied getAsMoney with the organization's currency, while
 * bonus amounts go through CurrencyFormatter with CurrencyDefaults.defaults(). The private setUp
 * helpers look up views on the container they are given, so they only work on a view inflated from
 * that layout.
 */
package ru.evnovel.guestapp.ui.adapters.history

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.text.CenteredImageSpan

class HistoryItemLineInflater {

    /**
     * All members live in the companion, so callers use HistoryItemLineInflater.getLine without
     * creating an instance, and no state is kept between calls.
     */
    companion object {
        /**
         * Writes the title as plain text and formats the sum with getAsMoney in the organization's
         * currency; when sum is null, the value view keeps whatever text the layout gives it.
         */
        private fun setUpAmountLine(container: View, name: String, item: HistoryItem, getAsMoney: (value: Int, info: CurrencyInfo) -> String) {
            val amountTitle = container.findViewById<TextView>(R.id.lineTitle)
            amountTitle.text = name

            val amountValue = container.findViewById<TextView>(R.id.lineValue)
            item.sum?.toInt()?.let { itemSum ->
                amountValue.text = getAsMoney(itemSum, item.organization.currency)
            }
        }

        private fun setUpGPayAmountLine(container: View, name: String, item: HistoryItem, getAsMoney: (value: Int, info: CurrencyInfo) -> String) {
            val amountTitle = container.findViewById<TextView>(R.id.lineTitle)

            // The trailing "#" is replaced by the Google Pay logo
            val amountTitleText = "$name #"
            val spannableString = SpannableStringBuilder(amountTitleText)

            spannableString.apply {
                // length here is the length of "$name #", so the span covers exactly the final "#"
                // character; for the name "Payment" the text is "Payment #", with length 9, so the
                // span runs from 8 to 9.
                val start = length
                setSpan(
                    CenteredImageSpan(container.context, R.drawable.ic_gpay_logo),
                    start - 1,
                    start,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // BufferType.SPANNABLE keeps the text as a Spannable, so the image span set above is
            // drawn.
            amountTitle.setText(spannableString, TextView.BufferType.SPANNABLE)

            val amountValue = container.findViewById<TextView>(R.id.lineValue)
            item.sum?.toInt()?.let { itemSum ->
                amountValue.text = getAsMoney(itemSum, item.organization.currency)
            }
        }

        /**
         * Bonus amounts ignore getAsMoney and the organization currency; they are formatted with
         * CurrencyDefaults.defaults() and shown without a sign.
         */
        private fun setUpBonusesLine(container: View, name: String, item: HistoryItem) {
            val amountTitle = container.findViewById<TextView>(R.id.lineTitle)
            amountTitle.text = name

            val amountValue = container.findViewById<TextView>(R.id.lineValue)
            item.sum?.toInt()?.let { itemSum ->
                amountValue.text = CurrencyFormatter.format(itemSum, CurrencyDefaults.defaults())
            }
        }

        private fun setUpBonusesAccrualLine(container: View, name: String, item: HistoryItem) {
            val amountTitle = container.findViewById<TextView>(R.id.lineTitle)
            amountTitle.text = name

            // Only the accrual line sets lineIcon; every other branch leaves the icon as the
            // layout inflates it.
            val amountStar = container.findViewById<ImageView>(R.id.lineIcon)
            amountStar.setImageResource(R.drawable.activity_history_dash_star_x)

            val amountValue = container.findViewById<TextView>(R.id.lineValue)
            item.sum?.toInt()?.let { itemSum ->
                amountValue.text = "+ " + CurrencyFormatter.format(itemSum, CurrencyDefaults.defaults())
            }
        }

        private fun setUpCancelBonusesAccrualLine(container: View, name: String, item: HistoryItem) {
            val amountTitle = container.findViewById<TextView>(R.id.lineTitle)
            amountTitle.text = name

            val amountValue = container.findViewById<TextView>(R.id.lineValue)
            // Cancelled accruals use the same formatting as accruals, with a "- " prefix in place
            // of "+ ".
            item.sum?.toInt()?.let { itemSum ->
                amountValue.text = "- " + CurrencyFormatter.format(itemSum, CurrencyDefaults.defaults())
            }
        }

        /**
         * Inflates with attachToRoot false, so the caller decides where the returned view is
         * added; parent only supplies the context and layout params.
         */
        fun getLine(historyItem: HistoryItem, parent: ViewGroup, getAsMoney: (value: Int, info: CurrencyInfo) -> String): View {
            val container = LayoutInflater.from(parent.context).inflate(R.layout.activity_history_item_container_x, parent, false)
            val context = parent.context

            // These local functions capture container, context, historyItem and getAsMoney, so
            // each branch of the when below only has to pick a string resource.
            fun setSumBonusesAccrualLine(@StringRes stringRes: Int) {
                val title = context.getString(stringRes)
                setUpBonusesAccrualLine(container, title, historyItem)
            }

            fun setReceiptBonusesLine(@StringRes stringRes: Int) {
                val title = context.getString(stringRes)
                setUpBonusesLine(container, title, historyItem)
            }

            fun setAmountLine(@StringRes stringRes: Int) {
                val title = context.getString(stringRes)
                setUpAmountLine(container, title, historyItem, getAsMoney)
            }

            // Unlike the other helpers, the title here is always history_title_rank; stringRes is
            // the format string for the value, and count fills its argument.
            fun setRankLine(count: Int, @StringRes stringRes: Int) {
                val amountTitle = container.findViewById<TextView>(R.id.lineTitle)
                amountTitle.text = context.getString(R.string.history_title_rank)

                val amountValue = container.findViewById<TextView>(R.id.lineValue)
                amountValue.text = context.getString(stringRes, count)
            }

            fun setCancelBonusesAccrualLine(@StringRes stringRes: Int) {
                val title = context.getString(stringRes)
                setUpCancelBonusesAccrualLine(container, title, historyItem)
            }

            fun setGPayLine(@StringRes stringRes: Int) {
                val title = context.getString(stringRes)
                setUpGPayAmountLine(container, title, historyItem, getAsMoney)
            }

            // Several types share a title: MoneyCardPayment and MoneySbolPayment both show
            // history_title_payment, and GooglePayPayment uses the same title but adds the logo.
            // Types that are not listed fall into else and return the container with no line text
            // set.
            when (historyItem.type) {
                HistoryType.MoneyCardPayment -> setAmountLine(R.string.history_title_payment)
                HistoryType.ApplePayPayment -> setAmountLine(R.string.history_title_payment_apple_pay)
                HistoryType.MoneySbolPayment -> setAmountLine(R.string.history_title_payment)
                HistoryType.GooglePayPayment -> setGPayLine(R.string.history_title_payment)
                HistoryType.TipsPayment -> setAmountLine(R.string.history_title_tips)

                HistoryType.MoneyCardRefund -> setAmountLine(R.string.history_title_refund)
                HistoryType.ApplePayRefund -> setAmountLine(R.string.history_title_refund_apple_pay)
                HistoryType.GooglePayRefund -> setAmountLine(R.string.history_title_refund)

                HistoryType.BonusEvnovelPayment -> setReceiptBonusesLine(R.string.history_title_bonus_payment)
                HistoryType.BonusSpasiboPayment -> setReceiptBonusesLine(R.string.history_title_spasibo_payment)
                HistoryType.BonusEvnovelRefund -> setReceiptBonusesLine(R.string.history_title_bonuses_refund)
                HistoryType.BonusSpasiboRefund -> setReceiptBonusesLine(R.string.history_title_spasibo_refund)
                // A null rank passes 0 as the format argument.
                HistoryType.ChangeUpRank -> setRankLine(historyItem.rank?.index ?: 0, R.string.history_title_rank_up)
                HistoryType.ChangeDownRank -> setRankLine(historyItem.rank?.index ?: 0, R.string.history_title_rank_down)
                HistoryType.ConfirmationRank -> setRankLine(historyItem.rank?.index ?: 0, R.string.history_title_rank_confirmation)

                HistoryType.BonusEvnovelAccrual -> setSumBonusesAccrualLine(R.string.history_title_bonuses_in_order)
                HistoryType.BonusSpasiboAccrual -> setSumBonusesAccrualLine(R.string.history_title_spasibo_in_order)
                HistoryType.BonusEvnovelAccrualCancel -> setCancelBonusesAccrualLine(R.string.history_title_bonus_earning_cancel)
                HistoryType.BonusSpasiboAccrualCancel -> setCancelBonusesAccrualLine(R.string.history_title_spasibo_earning_cancel)
                HistoryType.BonusEvnovelReset -> setReceiptBonusesLine(R.string.history_title_fired_bonuses_count)
                HistoryType.BonusSpasiboReset -> setReceiptBonusesLine(R.string.history_title_fired_spasibo_count)
                else -> {}
            }

            return container
        }
    }

}
