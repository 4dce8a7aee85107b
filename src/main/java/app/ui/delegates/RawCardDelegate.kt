/*
 * Binds PaymentResultRawCardItem rows into the same item_payment_result layout used for payment
 * rows. Each row shows the card description, the amount formatted by the caller's getAsMoney
 * callback, and the payment system icon.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.order.TwoBlackTextViews
import items.PaymentResultRawCardItem
import ru.platius.mobile.R

/**
 * getAsMoney receives the raw sum and currency and returns the display string, so the formatting
 * rules stay with the caller.
 */
class RawCardDelegate(private val getAsMoney: (Int, CurrencyInfo) -> String) : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(items: List<DisplayableItem>, position: Int)
      = items[position] is PaymentResultRawCardItem

  override fun onBindViewHolder(
      items: List<DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    val item = items[position] as PaymentResultRawCardItem

    with(holder.itemView) {
      // Only the left text, right text and left icon are set here. The right icon, text style and
      // click listener are never touched by this delegate.
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setLeftText(item.cardDescription)
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setRightText(getAsMoney(item.sum, item.currency))
      findViewById<TwoBlackTextViews>(R.id.item_payment_result_row).setLeftIcon(item.cardPaymentSystem.iconRes)
    }
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
      = BasicViewHolder(layoutInflater.inflate(R.layout.item_payment_result, parent, false))
}
