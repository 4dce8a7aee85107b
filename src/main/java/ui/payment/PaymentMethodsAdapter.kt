/*
 * Binds a fixed list of payment methods into rows. Each row shows the method's icon and a
 * description, and the selected item also gets a trailing chain icon. Tapping a row hands its item
 * to the click listener the caller passed in.
 */
package ui.payment

import android.view.View
import android.widget.TextView
import app.paymentmethod.getPaymentMethodIcon
import app.paymentmethod.getPaymentMethodTitle
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class PaymentMethodsAdapter(
    items: List<PaymentTypeData>,
    private val clickListener: (PaymentTypeData) -> Unit
): ConstantValueAdapter<PaymentTypeData, BasicViewHolder>(items) {

    override fun getLineResourceId(): Int = R.layout.item_payment_method

    override fun bind(holder: BasicViewHolder, item: PaymentTypeData, position: Int) {
        // The right-hand drawable is ic_chain only for the selected item. Otherwise 0 clears it,
        // so a recycled row does not keep the mark.
        val mPosition = if (item.selected) {
            R.drawable.ic_chain
        } else 0
        // The arguments are left, top, right and bottom, so the method icon sits on the left.
        holder.itemView.findViewById<TextView>(R.id.descriptionText).setCompoundDrawablesWithIntrinsicBounds(
            item.paymentMethod.getPaymentMethodIcon(),
            0,
            mPosition,
            0
        )
        // The item's own description wins, and the method's title is used when it is null.
        holder.itemView.findViewById<TextView>(R.id.descriptionText).text = item.description ?: item.paymentMethod.getPaymentMethodTitle()
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.itemView.setOnClickListener { onItemClicked(this, item, it) }
    }

    override fun createHolder(view: View): BasicViewHolder {
        return BasicViewHolder(view)
    }

    private fun onItemClicked(adapter: PaymentMethodsAdapter, item: PaymentTypeData, view: View) {
        adapter.clickListener(item)
    }
}
