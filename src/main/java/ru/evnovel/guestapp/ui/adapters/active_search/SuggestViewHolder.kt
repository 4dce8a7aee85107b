/*
 * Shows one search suggestion row and reports taps with the bound item.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import ru.platius.mobile.R
import app.ui.clicks.throttleTouchEvent

import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import ru.evnovel.guestapp.model.active_search.SuggestItem

internal class SuggestViewHolder(val view: View) : BaseViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.suggestName)

    fun bind(item: SuggestItem, onSuggestClick: (SuggestItem) -> Unit) {
        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // item. Each tap goes through throttleTouchEvent first.
        view.setOnClickListener { throttleTouchEvent { onSuggestClick(item) } }
        name.text = item.text
    }
}
