/*
 * Tells if a position is the adapter's last; with no adapter only -1 matches.
 */
package ru.evnovel.guestapp.utils.recycler

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.isLastPosition(position: Int): Boolean {
    val adapter = adapter
    val itemCount = adapter?.itemCount ?: 0
    return position == itemCount - 1
}
