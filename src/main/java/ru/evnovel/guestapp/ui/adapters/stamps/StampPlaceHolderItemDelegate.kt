/*
 * Matches StampsPlaceHolder entries in the stamp grid and inflates the item_stamp_placeholder
 * layout for them. Binding is empty, so every placeholder looks the same.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui_data.stamps.StampsPlaceHolder

class StampPlaceHolderItemDelegate : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(
      items: MutableList<out DisplayableItem>,
      position: Int
  ): Boolean {
    // The match is by type only, so any StampsPlaceHolder instance takes this layout.
    return items[position] is StampsPlaceHolder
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
          R.layout.item_stamp_placeholder,
          parent, false
      )
  )
}
