/*
 * Shows any StubDisplayableItem as a bare TextView with a red background, blue text and a fixed
 * label, built in code without the given LayoutInflater.
 */
package com.redmadrobot.plazius.model.recycler.stub

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.recycler.ViewHolder

class StubAdapterDelegate : AdapterDelegate<DisplayableItem>() {
    /**
     * Claims a position only when the item there is a StubDisplayableItem; position must lie
     * within items.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is StubDisplayableItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast relies on onCreateViewHolder wrapping a TextView; every bind sets the same
        // look, so payloads change nothing.
        with(holder.itemView as TextView) {
            setBackgroundColor(Color.RED)
            setTextColor(Color.BLUE)
            text = "Stub!!"
        }
    }
}
