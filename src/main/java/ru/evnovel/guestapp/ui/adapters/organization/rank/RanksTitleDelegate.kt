/*
 * Renders the heading block of the rank list (RanksTitleBlock): its title text and an about button
 * that calls the click callback given to the constructor. Views are looked up once, when the
 * holder is created, and reused on every bind.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.view.RoundedImageView
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.RanksTitleBlock

class RanksTitleDelegate(
    private val onClickListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is RanksTitleBlock
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_ranks_title, parent, false)
        // The holder must be a TitleBlockViewHolder, because onBindViewHolder casts to that type.
        return TitleBlockViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        with(items[position] as RanksTitleBlock) {
            val h = holder as TitleBlockViewHolder
            h.title.text = title
            // The listener is reset on each bind. It ignores the item and always calls the same
            // constructor callback.
            h.aboutButton.setOnClickListener { onClickListener.invoke() }
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to its delegate.
     */
    inner class TitleBlockViewHolder(view: View): BaseViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.ranks_title_text)
        /**
         * The view is found as a RoundedImageView and stored as an ImageView, which compiles only
         * because RoundedImageView is an ImageView.
         */
        val aboutButton: ImageView = view.findViewById<RoundedImageView>(R.id.ranks_about)
    }
}
