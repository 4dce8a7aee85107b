/*
 * Fixed-list adapter that shows each support option's title in a row and passes the tapped item to
 * the click callback.
 */
package app.profile.adapter

import android.view.View
import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class SupportTypeAdapter(
    items: List<SupportTypeData>, private val clickListener: (SupportTypeData) -> Unit
) : ConstantValueAdapter<SupportTypeData, BasicViewHolder>(items) {

    override fun bind(holder: BasicViewHolder, item: SupportTypeData, position: Int) {
        with(holder.rootView) {
            findViewById<TextView>(R.id.title).text = item.title
            // The listener is replaced on every bind, so a recycled row reports its current item.
            setOnClickListener { clickListener(item) }
        }
    }

    override fun createHolder(view: View) = BasicViewHolder(view)

    override fun getLineResourceId() = R.layout.item_support_chooser
}
