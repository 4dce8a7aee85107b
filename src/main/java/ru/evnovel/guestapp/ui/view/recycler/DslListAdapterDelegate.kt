package ru.evnovel.guestapp.ui.view.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate

/**
 * The delegate that [adapterDelegate] builds: [on] says which positions it shows, [layoutInflater] makes the row's
 * view, and [bind] runs once per holder (looking up the views and setting the holder's own bind block).
 */
class DslListAdapterDelegate<I : T, T>(
    private val viewType: Int,
    private val on: (item: T, items: List<T>, position: Int) -> Boolean,
    private val bind: (AdapterDelegateViewHolder<I>.() -> Unit)?,
    private val layoutInflater: (LayoutInflater, parent: ViewGroup, viewType: Int) -> View
) : AdapterDelegate<T>() {

    /**
     * The predicate gets the whole list as well as the item, so it can decide by neighbouring
     * items. The position must be a valid index of items.
     */
    override fun isForViewType(items: List<T>, position: Int): Boolean = on(items[position], items, position)

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater lambda always gets the viewType given to this delegate's constructor.
        val holder = AdapterDelegateViewHolder<I>(this.layoutInflater(layoutInflater, parent, viewType))
        // This runs only when the holder is created, never on a rebind. With a null bind, the
        // holder has no block and its rows are never filled.
        bind?.invoke(holder)
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as AdapterDelegateViewHolder<I>
        // The item is stored before the block runs, so `item` already returns this row inside the
        // block.
        holder.boundItem = items[position]
        holder.bindBlock?.invoke(payloads)
    }
}

/**
 * The holder of a [DslListAdapterDelegate] row: [item] is the item bound last, [bind] sets what each bind does.
 */
class AdapterDelegateViewHolder<I>(view: View) : RecyclerView.ViewHolder(view) {

    internal var boundItem: Any? = null

    /**
     * Set once by bind during creation and reused for every row this holder shows.
     */
    internal var bindBlock: ((payloads: List<Any>) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    val item: I
        get() = boundItem as I

    val context: Context
        get() = itemView.context

    fun bind(block: (payloads: List<Any>) -> Unit) {
        bindBlock = block
    }
}
