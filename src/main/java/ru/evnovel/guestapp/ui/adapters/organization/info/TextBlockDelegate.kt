/*
 * Adapter delegate for TextBlock items. It inflates a row with a title and a content TextView and
 * looks both views up once in an inner holder. On each bind it copies the block's title and span
 * into them.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import kotlinx.android.synthetic.main.item_place_tab_text.view.*

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.TextBlock

class TextBlockDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TextBlock
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as TextBlock).let { model ->
            with(holder as TextBlockViewHolder) {
                // content receives model.span rather than plain text. Payloads are ignored, so
                // both fields are rewritten on every bind.
                content.text = model.span
                title.text = model.title
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false, leaving the RecyclerView to attach the row.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return TextBlockViewHolder(
             layoutInflater.inflate(
                R.layout.item_place_tab_text,
                parent,
                false
            )
        )
    }

    /**
     * As an inner class, each holder keeps a reference to its delegate. The views are found once
     * at creation instead of on every bind.
     */
    inner class TextBlockViewHolder(view: View) : BaseViewHolder(view) {
        val title: TextView = view.place_tab_text_title
        val content: TextView = view.place_tab_text_content
    }
}
