/*
 * Single-choice list of genders in which each row shows a radio button and a localized label, and
 * selectedPosition holds the checked row. Tapping a row or toggling its radio posts a selection
 * change to the handler and then redraws every row. The bindingInProgress flag lets bind set
 * isChecked without the checked-change listener treating that as a user choice.
 */
package app.profile.adapter

import android.os.Handler
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.profile.gender.toStringRes
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class GenderAdapter(
    list: List<Gender>,
    selectedPosition: Int
) : ConstantValueAdapter<Gender, BasicViewHolder>(list) {

    var selectedPosition = selectedPosition
        private set


    /**
     * Posting defers the selection change and redraw until the current click or check callback has
     * returned.
     */
    private val handler = Handler()
    private val layoutResId = R.layout.dialog_gender_item
    private var bindingInProgress: Boolean = false

    override fun bind(holder: BasicViewHolder, item: Gender, position: Int) {
        with(holder) {
            // This flag wraps only the isChecked update, so the listener added in createHolder
            // ignores that change. The tag stores the row position that the listener reads back.
            bindingInProgress = true
            rootView.findViewById<RadioButton>(R.id.radio).tag = adapterPosition
            rootView.findViewById<RadioButton>(R.id.radio).isChecked = adapterPosition == selectedPosition
            bindingInProgress = false
            rootView.findViewById<TextView>(R.id.name_tv).text = App.context.getString(item.toStringRes())
            rootView.setOnClickListener { handler.post{
                selectedPosition = adapterPosition
                notifyDataSetChanged()
            } }
        }
    }

    override fun getLineResourceId() = layoutResId

    override fun createHolder(view: View): BasicViewHolder = BasicViewHolder(view).apply {
        rootView.findViewById<RadioButton>(R.id.radio).setOnCheckedChangeListener{ button, isChecked ->
            if (!bindingInProgress) handler.post{
                // If the tag is not an Int, the selection falls back to row 0.
                selectedPosition = (button?.tag as? Int) ?: 0
                notifyDataSetChanged()
            } }
    }
}
