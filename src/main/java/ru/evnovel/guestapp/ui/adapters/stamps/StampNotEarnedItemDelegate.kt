/*
 * Shows stamp marks whose earned flag is false with the item_stamp_not_earned layout, writing the
 * stamp's number into its text view. It is the counterpart of the earned delegate: the same
 * element type is split between the two by its earned value.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui_data.stamps.StampsMarkGridElement

class StampNotEarnedItemDelegate : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(
      items: MutableList<out DisplayableItem>,
      position: Int
  ): Boolean {
    // Comparing with false, rather than negating, keeps non-mark items out, since the safe cast
    // makes them null; a mark with earned true or false goes to exactly one of the two delegates.
    return (items[position] as? StampsMarkGridElement)?.earned == false
  }

  override fun onBindViewHolder(
      items: MutableList<out DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    (holder as ViewHolder).bind(items[position] as StampsMarkGridElement)
  }

  override fun onCreateViewHolder(
      layoutInflater: LayoutInflater,
      parent: ViewGroup
  ): RecyclerView.ViewHolder {
    return ViewHolder(layoutInflater.inflate(R.layout.item_stamp_not_earned, parent, false))
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once when the holder is created, not on every bind.
     */
    private val stampText = view.findViewById<TextView>(R.id.stampText)

    fun bind(item: StampsMarkGridElement) {
      // The number is shown as plain decimal text, so stamp 7 reads "7".
      stampText.text = item.stampNumber.toString()
    }
  }
}
