/*
 * Builds one history row for each HistoryItem. createView inflates a shared container layout and
 * then picks a binder by the item's type, passing in a localized title. The four private binders
 * differ only in how they show the sum. Money rows go through the caller's getAsMoney with the
 * item's organization currency, while bonus rows use CurrencyFormatter with the default currency
 * and an optional sign prefix. Rank rows are filled inline from the rank index. The companion
 * holds no state, so its calls can come in any order.
 */
package app.history3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import ru.platius.mobile.R

class HistoryItemViewFactory {
    /**
     * Each binder always sets the title but writes the value text only when item.sum is non-null,
     * so a row without a sum shows the value view as the layout inflated it.
     */
    companion object {
        /** Row with a money amount: "{title}" + the sum formatted by [getAsMoney]. */
        private fun bindMoneyRow(
            view: View,
            title: String,
            item: HistoryItem,
            getAsMoney: (Int, CurrencyInfo?) -> String
        ) {
            view.findViewById<TextView>(R.id.historyItemTitle).text = title
            // The amount reaches getAsMoney as an Int after toInt(), and all formatting of the
            // number and currency is left to the caller's function.
            item.sum?.toInt()?.let { sum ->
                view.findViewById<TextView>(R.id.historyItemValue).text =
                    getAsMoney(sum, item.organization.currency)
            }
        }

        /** Row with a bonus accrual in an order: the star icon + "+ {sum}". */
        private fun bindBonusAccrualRow(view: View, title: String, item: HistoryItem) {
            view.findViewById<TextView>(R.id.historyItemTitle).text = title
            // Only the accrual binder sets the icon; every other row keeps whatever icon the
            // container layout defines.
            view.findViewById<ImageView>(R.id.historyItemIcon).setImageResource(R.drawable.activity_history_dash_star)
            item.sum?.toInt()?.let { sum ->
                view.findViewById<TextView>(R.id.historyItemValue).text =
                    "+ ${CurrencyFormatter.format(sum, CurrencyDefaults.defaultCurrency())}"
            }
        }

        /** Row with plain bonuses (payment, refund, reset): "{title}" + "{sum}". */
        private fun bindBonusRow(view: View, title: String, item: HistoryItem) {
            view.findViewById<TextView>(R.id.historyItemTitle).text = title
            item.sum?.toInt()?.let { sum ->
                view.findViewById<TextView>(R.id.historyItemValue).text =
                    CurrencyFormatter.format(sum, CurrencyDefaults.defaultCurrency())
            }
        }

        /** Row with the cancellation of bonus accrual: "{title}" + "- {sum}". */
        private fun bindBonusCancelRow(view: View, title: String, item: HistoryItem) {
            view.findViewById<TextView>(R.id.historyItemTitle).text = title
            item.sum?.toInt()?.let { sum ->
                view.findViewById<TextView>(R.id.historyItemValue).text =
                    "- ${CurrencyFormatter.format(sum, CurrencyDefaults.defaultCurrency())}"
            }
        }

        /**
         * Inflates and returns a new view on each call; nothing is cached or recycled here.
         */
        fun createView(
            historyItem: HistoryItem,
            parent: ViewGroup,
            getAsMoney: (Int, CurrencyInfo?) -> String,
        ): View {
            val inflater = LayoutInflater.from(parent.context)
            val container = parent.context
            // attachToRoot is false, so parent only supplies the context and layout params, and
            // the caller must add the returned view itself.
            val view =
                inflater.inflate(R.layout.activity_history_item_container, parent, false)
            when (historyItem.type) {
                // MoneyCardPayment and MoneySbolPayment share one title; the other money and bonus
                // types each get their own string resource.
                HistoryType.MoneyCardPayment,
                HistoryType.MoneySbolPayment -> bindMoneyRow(
                    view, container.getString(R.string.history_title_payment), historyItem, getAsMoney)
                HistoryType.ApplePayPayment -> bindMoneyRow(
                    view, container.getString(R.string.history_title_payment_apple_pay), historyItem, getAsMoney)
                HistoryType.TipsPayment -> bindMoneyRow(
                    view, container.getString(R.string.history_title_tips), historyItem, getAsMoney)
                HistoryType.MoneyCardRefund -> bindMoneyRow(
                    view, container.getString(R.string.history_title_refund), historyItem, getAsMoney)
                HistoryType.ApplePayRefund -> bindMoneyRow(
                    view, container.getString(R.string.history_title_refund_apple_pay), historyItem, getAsMoney)
                HistoryType.BonusEvnovelPayment -> bindBonusRow(
                    view, container.getString(R.string.history_title_bonus_payment), historyItem)
                HistoryType.BonusSpasiboPayment -> bindBonusRow(
                    view, container.getString(R.string.history_title_spasibo_payment), historyItem)
                HistoryType.BonusEvnovelRefund -> bindBonusRow(
                    view, container.getString(R.string.history_title_bonuses_refund), historyItem)
                HistoryType.BonusSpasiboRefund -> bindBonusRow(
                    view, container.getString(R.string.history_title_spasibo_refund), historyItem)
                HistoryType.ChangeUpRank -> {
                    // A missing rank falls back to 0, so the format string still gets its one
                    // argument. For a rank index of 2, the value line is history_title_rank_up
                    // formatted with 2.
                    val rank = historyItem.rank?.index ?: 0
                    view.findViewById<TextView>(R.id.historyItemTitle).text = container.getString(R.string.history_title_rank)
                    view.findViewById<TextView>(R.id.historyItemValue).text =
                        container.getString(R.string.history_title_rank_up, rank)
                }
                // Works like the rank-up branch and differs only in the value string resource.
                HistoryType.ChangeDownRank -> {
                    val rank = historyItem.rank?.index ?: 0
                    view.findViewById<TextView>(R.id.historyItemTitle).text = container.getString(R.string.history_title_rank)
                    view.findViewById<TextView>(R.id.historyItemValue).text =
                        container.getString(R.string.history_title_rank_down, rank)
                }
                HistoryType.ConfirmationRank -> {
                    val rank = historyItem.rank?.index ?: 0
                    view.findViewById<TextView>(R.id.historyItemTitle).text = container.getString(R.string.history_title_rank)
                    view.findViewById<TextView>(R.id.historyItemValue).text =
                        container.getString(R.string.history_title_rank_confirmation, rank)
                }
                HistoryType.BonusEvnovelAccrual -> bindBonusAccrualRow(
                    view, container.getString(R.string.history_title_bonuses_in_order), historyItem)
                HistoryType.BonusSpasiboAccrual -> bindBonusAccrualRow(
                    view, container.getString(R.string.history_title_spasibo_in_order), historyItem)
                HistoryType.BonusEvnovelAccrualCancel -> bindBonusCancelRow(
                    view, container.getString(R.string.history_title_bonus_earning_cancel), historyItem)
                HistoryType.BonusSpasiboAccrualCancel -> bindBonusCancelRow(
                    view, container.getString(R.string.history_title_spasibo_earning_cancel), historyItem)
                // The reset types reuse the plain bonus binder, so their sum is shown without any
                // sign.
                HistoryType.BonusEvnovelReset -> bindBonusRow(
                    view, container.getString(R.string.history_title_fired_bonuses_count), historyItem)
                HistoryType.BonusSpasiboReset -> bindBonusRow(
                    view, container.getString(R.string.history_title_fired_spasibo_count), historyItem)
                else -> Unit
            }
            // Types not matched above are returned as the unbound container, with title and value
            // as the layout defines them.
            return view
        }
    }
}
