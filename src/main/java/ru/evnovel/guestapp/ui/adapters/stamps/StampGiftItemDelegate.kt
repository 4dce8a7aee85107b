/*
 * Shows gift entries of the stamp grid with the item_stamp_gift layout, and passes each tap back
 * through the onGiftClick callback supplied by the owner. onCreateViewHolder builds the inner
 * ViewHolder, and onBindViewHolder casts the holder to it and hands over the item at that
 * position.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui_data.stamps.StampsGiftGridElement

class StampGiftItemDelegate(private val onGiftClick: (StampsGiftGridElement) -> Unit) :
    AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(
      items: MutableList<out DisplayableItem>,
      position: Int
  ): Boolean {
    // Gift items are matched by type alone; no field of the element is checked.
    return items[position] is StampsGiftGridElement
  }

  override fun onBindViewHolder(
      items: MutableList<out DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    (holder as ViewHolder).bind(items[position] as StampsGiftGridElement)
  }

  override fun onCreateViewHolder(
      layoutInflater: LayoutInflater,
      parent: ViewGroup
  ): RecyclerView.ViewHolder {
    return ViewHolder(layoutInflater.inflate(R.layout.item_stamp_gift, parent, false))
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: StampsGiftGridElement) {
      // The listener is replaced on every bind, so a recycled view reports the item it shows now,
      // not the one it was first bound to.
      itemView.setOnClickListener {
        onGiftClick(item)
      }
    }
  }
}
