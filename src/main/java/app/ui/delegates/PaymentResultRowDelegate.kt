/*
 * Binds PaymentResultRawItem rows into a TwoBlackTextViews line. Its label, icons, amount format,
 * text style and clickability all follow the item's PaymentResultRowType. Amounts are either
 * formatted here with the default currency format or handed to the getAsMoney callback supplied by
 * the caller.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.ty_page.PaymentResultRowType
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.order.TwoBlackTextViews
import items.PaymentResultRawItem
import ru.platius.mobile.R

class PaymentResultRowDelegate(private val toggleListener: () -> Unit, private val getAsMoney: (Int, CurrencyInfo) -> String) : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is PaymentResultRawItem

  override fun onBindViewHolder(
      items: List<DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    val item = items[position] as PaymentResultRawItem

    with(holder.itemView) {
      // The label comes from a string resource id carried by the row type, so the type alone
      // decides the left text.
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setLeftText(context.getString(item.paymentResultRowType.stringId))
      // Both bonus types format item.sum with CurrencyDefaults.defaultFormat and ignore
      // item.currency. Every other type passes the sum and the item's own currency to getAsMoney.
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setRightText(when(item.paymentResultRowType) {
        PaymentResultRowType.PAY_EVNOVEL_BONUSES -> {
          CurrencyFormatter.format(item.sum, CurrencyDefaults.defaultFormat())
        }
        PaymentResultRowType.BONUSES_INCOME -> CurrencyFormatter.format(item.sum, CurrencyDefaults.defaultFormat())
        else -> getAsMoney(item.sum, item.currency)
      })
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setLeftIcon(item.paymentResultRowType.leftDrawableId)
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setRightIcon(item.paymentResultRowType.rightDrawableId)
      // BONUSES_INCOME and OVERALL rows use the R17 style, and all other types use R14.
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setTextAppereance(if(item.paymentResultRowType == PaymentResultRowType.BONUSES_INCOME
          || item.paymentResultRowType == PaymentResultRowType.OVERALL) {
        R.style.R17
      } else {
        R.style.R14
      })
      // Only bonus income rows get the toggle callback, and no listener is set for other types.
      if(item.paymentResultRowType == PaymentResultRowType.BONUSES_INCOME) {
        setOnClickListener { toggleListener() }
      }
    }
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
      = BasicViewHolder(layoutInflater.inflate(R.layout.item_payment_result, parent, false))
}
