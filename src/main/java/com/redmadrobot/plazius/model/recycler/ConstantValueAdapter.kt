package com.redmadrobot.plazius.model.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a list that never changes: one row layout, one holder type.
 */
abstract class ConstantValueAdapter<T, VH : RecyclerView.ViewHolder>(
        private val items: List<T>
) : RecyclerView.Adapter<VH>() {

    abstract fun getLineResourceId(): Int

    abstract fun createHolder(view: View): VH

    abstract fun bind(holder: VH, item: T, position: Int)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            createHolder(LayoutInflater.from(parent.context).inflate(getLineResourceId(), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        bind(holder, items[position], position)
    }
}
