/*
 * Shows a search section title by copying the item's text into the row's one TextView.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import ru.platius.mobile.R

import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import ru.evnovel.guestapp.model.active_search.TitleItem

internal class TitleViewHolder(val view: View) : BaseViewHolder(view) {
    /**
     * The view is looked up once, at construction, so rebinding only swaps the text.
     */
    private val name: TextView = view.findViewById(R.id.activeSearchTitle)

    fun bind(item: TitleItem) {
        name.text = item.text
    }
}
