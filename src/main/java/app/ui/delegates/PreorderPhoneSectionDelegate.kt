/*
 * Binds a TextItem into the thank-you page phone section. Null or empty text hides the section
 * wrapper; otherwise the text is shown, and tapping the wrapper hands that text to the callback
 * given at construction. The delegate keeps no state beyond that callback.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.makeGone
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import items.TextItem
import ru.platius.mobile.R

class PreorderPhoneSectionDelegate(clickListener: (String) -> Unit) : AdapterDelegate<DisplayableItem>() {

    private val onItemClick: (String) -> Unit = clickListener

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BasicViewHolder {
        return BasicViewHolder(layoutInflater.inflate(R.layout.preorder_thank_you_page_phone_section, parent, false))
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // Claims every TextItem position, whatever its text.
        return items[position] is TextItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Views are looked up by id on every bind rather than cached in the holder.
        with(holder.itemView) {
            val item = items[position] as TextItem
            if(item.text.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.preorder_thank_you_page_phone_section_wrapper).makeGone()
            } else {
                findViewById<TextView>(R.id.preorder_thank_you_page_phone_section_text).text = item.text
                findViewById<LinearLayout>(R.id.preorder_thank_you_page_phone_section_wrapper).setOnClickListener {
                    // The non-null assertion relies on the else branch being reached only when the
                    // text was non-empty at bind time.
                    onItemClick(item.text!!)
                }
            }
        }
    }
}
