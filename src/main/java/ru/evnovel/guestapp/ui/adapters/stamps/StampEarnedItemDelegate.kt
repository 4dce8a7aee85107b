/*
 * Picks out the stamp grid items that are StampsMarkGridElement with earned set to true, and shows
 * each with the fixed item_stamp_earned layout. Binding does nothing, because this view shows no
 * per-item data.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui_data.stamps.StampsMarkGridElement

class StampEarnedItemDelegate : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(
      items: MutableList<out DisplayableItem>,
      position: Int
  ): Boolean {
    // The safe cast gives null for any other item type, and null == true is false, so those items
    // are left to other delegates.
    return (items[position] as? StampsMarkGridElement)?.earned == true
  }

  override fun onBindViewHolder(
      items: MutableList<out DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
  }

  override fun onCreateViewHolder(
      layoutInflater: LayoutInflater,
      parent: ViewGroup
  ): RecyclerView.ViewHolder = BasicViewHolder(
      layoutInflater.inflate(
          R.layout.item_stamp_earned,
          parent, false
      )
  )
}
