/*
 * Delegate form of the order row: it claims OrderItem positions in a mixed DisplayableItem list,
 * inflates item_check_in_order and fills in the name, price and quantity count. Prices come from
 * the getAsMoney function passed in, using the total price and currency name.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.formatMaxTwoDecimals as formatQuantity
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.OrderItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import kotlinx.android.synthetic.main.item_check_in_order.view.item_order_count
import kotlinx.android.synthetic.main.item_check_in_order.view.item_order_name
import kotlinx.android.synthetic.main.item_check_in_order.view.item_order_price
import ru.platius.mobile.R

internal class OrderItemDelegate(private val getAsMoney: ((Int, String) -> String)) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OrderItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The hard cast relies on isForViewType having matched this position; using this delegate
        // for any other item type throws ClassCastException.
        val orderItem = items[position] as OrderItem
        val quantity = orderItem.quantity

        with(holder.itemView) {
            item_order_name.text = orderItem.name
            item_order_price.text = getAsMoney(orderItem.totalPrice, orderItem.currencyName.orEmpty())
            item_order_count.text = resources.getString(R.string.my_order_item_count_placeholder, formatQuantity(quantity))
            // This uses setVisibleOrInvisible rather than the setVisibleIf used in
            // OrderItemAdapter: a quantity of exactly 1.0 hides the count through that helper,
            // while 3.0 shows it in the placeholder string.
            item_order_count.setVisibleOrInvisible(quantity != 1.0)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_check_in_order, parent, false)
        return BasicViewHolder(itemView)
    }
}
