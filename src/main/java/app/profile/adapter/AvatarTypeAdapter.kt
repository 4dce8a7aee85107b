/*
 * Fixed-list adapter that draws each avatar option as a row showing its drawable and description,
 * and passes the tapped item to the callback given at construction.
 */
package app.profile.adapter

import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.plazius.model.ui_data.profile.AvatarTypeData
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R
import android.view.View

class AvatarTypeAdapter(
    items: List<AvatarTypeData>,
    private val clickListener: (AvatarTypeData) -> Unit
) : ConstantValueAdapter<AvatarTypeData, BasicViewHolder>(items) {

    override fun bind(holder: BasicViewHolder, item: AvatarTypeData, position: Int) {
        with(holder.rootView) {
            // The drawable fills only the left slot, since 0 means no drawable for the top, right
            // and bottom slots, and it keeps its intrinsic size.
            findViewById<TextView>(R.id.tv).setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0)
            findViewById<TextView>(R.id.tv).text = item.description
            setOnClickListener { clickListener(item) }
        }
    }

    override fun createHolder(view: View) = BasicViewHolder(view)

    override fun getLineResourceId() = R.layout.item_avatar_method
}
