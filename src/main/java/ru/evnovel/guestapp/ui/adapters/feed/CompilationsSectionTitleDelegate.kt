/*
 * Shows the heading of the compilations section as a clickable title. The adapter matches
 * CompilationsTitleItem rows and inflates the heading layout. On bind it writes the item's title
 * into the TextView and makes a tap on that text call the constructor's callback.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.CompilationsTitleItem

class CompilationsSectionTitleDelegate(private val clickListener: () -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CompilationsTitleItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item is cast unconditionally, trusting that isForViewType matched, while the holder
        // goes through a safe cast, so a holder of another type is skipped without binding.
        val item = items[position] as CompilationsTitleItem
        (holder as? ViewHolder)?.run {
            title.text = item.title
            title.setOnClickListener { clickListener.invoke() }
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_compilations_section_title, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.feed_compilations_section_title)
    }

}
