/*
 * Shows one search tag row and reports taps with the bound item.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.View
import android.widget.TextView

import ru.platius.mobile.R
import app.ui.clicks.throttleTouchEvent

import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import ru.evnovel.guestapp.model.active_search.TagItem

internal class TagViewHolder(val view: View) : BaseViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.tagName)

    fun bind(item: TagItem, onTagClick: (TagItem) -> Unit) {
        // Rebinding replaces the listener, so a reused row never reports a tag it showed earlier.
        // Taps pass through throttleTouchEvent.
        view.setOnClickListener { throttleTouchEvent { onTagClick(item) } }
        name.text = item.name
    }
}
