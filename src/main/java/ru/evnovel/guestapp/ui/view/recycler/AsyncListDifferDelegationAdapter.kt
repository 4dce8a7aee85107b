/*
 * Feeds a RecyclerView from a list that AsyncListDiffer diffs off the main thread, while every
 * view-type, create, bind, attach and recycle decision goes to an AdapterDelegatesManager built
 * from the given delegates. setItems submits a new list, and every read uses differ.currentList,
 * which changes only once the diff result is applied. This keeps counts and positions in step with
 * the updates RecyclerView was told about.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.AdapterDelegatesManager

class AsyncListDifferDelegationAdapter<T>(delegates: Array<AdapterDelegate<in T>>,
                                          diffCallback: DiffUtil.ItemCallback<T>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /** The delegates alone, compared by the default callback. */
  constructor(vararg delegates: AdapterDelegate<in T>) : this(arrayOf(*delegates))

  // Fallback callback: items are equal by equals(), contents are always treated as changed
  private val DEFAULT_DIFF_UTIL by lazy {
    // With contents never equal, every item kept across a submit is dispatched as a change and
    // rebound, even if nothing in it differs.
    object : DiffUtil.ItemCallback<T>() {
      override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
      override fun areContentsTheSame(oldItem: T, newItem: T) = false
    }
  }

  val delegatesManager = AdapterDelegatesManager(delegates)
  private val differ = AsyncListDiffer(this, diffCallback ?: DEFAULT_DIFF_UTIL)

  private var layoutInflater: LayoutInflater? = null

  val items: List<T>
    get() = differ.currentList

  override fun getItemCount(): Int = differ.currentList.size

  override fun getItemViewType(position: Int): Int {
    return delegatesManager.getItemViewType(differ.currentList, position)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)

    // The inflater is taken from the first RecyclerView's context and kept; attaching to another
    // RecyclerView reuses it but still hands it to the manager again.
    if (layoutInflater == null) {
      layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    layoutInflater?.let {
      delegatesManager.setLayoutInflater(it)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegatesManager.onBindViewHolder(differ.currentList, position, holder)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    delegatesManager.onBindViewHolder(differ.currentList, position, holder, payloads)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegatesManager.onCreateViewHolder(parent, viewType)
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
    return delegatesManager.onFailedToRecycleView(holder)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewDetachedFromWindow(holder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewRecycled(holder)
  }

  /**
   * The diff runs asynchronously, so items and getItemCount keep returning the old list until the
   * result is applied; submitting the very same list instance again is ignored by AsyncListDiffer.
   */
  fun setItems(items: List<T>) {
    differ.submitList(items)
  }
}
