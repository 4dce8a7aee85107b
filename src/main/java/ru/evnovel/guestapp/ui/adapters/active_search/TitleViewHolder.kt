package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import ru.platius.mobile.R.id as ViewIds

import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import ru.evnovel.guestapp.model.active_search.TitleItem

/**
 * Non-clickable header row that only shows the title text.
 */
internal class TitleViewHolder(val view: View) : BaseViewHolder(view) {
    private val name: TextView = view.findViewById(ViewIds.activeSearchTitle)

    fun bind(item: TitleItem) {
        name.text = item.text
    }
}
