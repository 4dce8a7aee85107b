/*
 * Binds PaymentResultTitleItem rows for the payment result header. Each row gets a confetti
 * background shown on request, an icon drawn above the title, the title text and an optional
 * subtitle.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setVisibleIf
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import items.PaymentResultTitleItem
import ru.platius.mobile.R

class TitleDelegate : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(items: List<DisplayableItem>, position: Int)
      = items[position] is PaymentResultTitleItem

  override fun onBindViewHolder(
      items: List<DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    val item = items[position] as PaymentResultTitleItem

    with (holder.itemView) {
      // The confetti background is passed showConfetti through setVisibleIf on every bind.
      findViewById<ImageView>(R.id.item_payment_result_title_image_background).setVisibleIf(item.showConfetti)
      // The zeros leave the left, right and bottom drawables empty, so iconResId is drawn only
      // above the text.
      findViewById<TextView>(R.id.item_payment_result_title_text).setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0)
      findViewById<TextView>(R.id.item_payment_result_title_text).text = item.title
      // The subtitle view is written only when the item has a subtitle, and a null subtitle leaves
      // its text untouched.
      item.subtitle?.let {
        findViewById<TextView>(R.id.item_payment_result_title_subtitle).text = it
      }
    }
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
      = BasicViewHolder(layoutInflater.inflate(R.layout.item_payment_result_title, parent, false))
}
