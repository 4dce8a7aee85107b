/*
 * Binds a fixed list of OrderItem rows into item_check_in_order via ConstantValueAdapter,
 * formatting each price with the caller's getAsMoney function from the total price and the
 * currency name.
 */
package order.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.formatMaxTwoDecimals as formatQuantity
import app.rx2.setVisibleIf
import com.redmadrobot.plazius.model.app.OrderItem
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import kotlinx.android.synthetic.main.item_check_in_order.view.item_order_count
import kotlinx.android.synthetic.main.item_check_in_order.view.item_order_name
import kotlinx.android.synthetic.main.item_check_in_order.view.item_order_price
import ru.platius.mobile.R

internal class OrderItemAdapter(
        items: List<OrderItem>,
        private val getAsMoney: ((Int, String) -> String)): ConstantValueAdapter<OrderItem, OrderItemAdapter.OrderItemHolder>(items) {

    class OrderItemHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getLineResourceId(): Int  = R.layout.item_check_in_order

    override fun createHolder(view: View): OrderItemHolder = OrderItemHolder(view)

    override fun bind(holder: OrderItemHolder, item: OrderItem, position: Int) {
        holder.itemView.apply {
            item_order_name.text = item.name
            // A null currency name is passed as an empty string, so getAsMoney always receives a
            // non-null name.
            item_order_price.text = getAsMoney(item.totalPrice, item.currencyName.orEmpty())
            item_order_count.text = context.getString(R.string.all_x_multiplier).format(formatQuantity(item.quantity))
            // The multiplier is shown only when quantity differs from exactly 1.0, so 2.5 shows it
            // and 1.0 hides it; a value such as 0.9999 left by arithmetic would still show.
            item_order_count.setVisibleIf(item.quantity != 1.0)
        }
    }
}
