/*
 * Shows a paginated list of compilations through a base pagination adapter, which supplies the
 * click and reload callbacks. changeItems diffs the current list against the new one, swaps the
 * stored list, and then dispatches granular updates. The base adapter calls createItemHolder and
 * bindItem to build full-width cards and fill them from a Compilation. The cards use the same
 * layout and fields as the delegate-based compilation cards.
 */
package ru.evnovel.guestapp.ui.adapters.compilation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.rx2.ViewUtils
import extensions.getPluralText
import app.rx2.setVisibleIf
import com.redmadrobot.evnovel.model.AdapterItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.ui.adapters.BaseXPaginationAdapter
import ru.evnovel.guestapp.utils.loadImageWithResize

/** Class provides adapter for [Compilation] list. */
class CompilationsAdapter(
    clickListener: (Compilation) -> Unit,
    reloadStartListener: () -> Unit,
    reloadEndListener: () -> Unit,
) : BaseXPaginationAdapter<Compilation, CompilationsAdapter.ViewHolder>(
    clickListener,
    reloadStartListener,
    reloadEndListener
) {

    override fun changeItems(newValues: List<AdapterItem<Compilation>>) {
        // The diff must run against the old list before items is replaced; matching is by id, and
        // content is compared by whole-item equality.
        val diffResult = DiffUtil.calculateDiff(
            CompilationItemDiffUtilsCallback(items, newValues)
        )
        // The copy keeps later changes to the caller's list from altering the adapter's data
        // behind the dispatched diff.
        items = newValues.toList()
        // Updates are dispatched only after items holds the new list, so the binds they trigger
        // read the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun bindItem(
        item: Compilation,
        view: View,
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
    ) {
        (viewHolder as? ViewHolder)?.bind(item)
    }

    override fun createItemHolder(
        container: ViewGroup,
        position: Int,
    ): ViewHolder {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.item_compilation_layout, container, false)
        view.apply {
            // Always full width here, unlike the delegate, which can use a fixed card width for
            // horizontal lists.
            val layoutParams = view.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return ViewHolder(view)
    }

    inner class ViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view) {
        private val compilationViewsCount: TextView = view.findViewById(R.id.compilation_views_count)
        private val compilationTitle: TextView = view.findViewById(R.id.compilation_title)
        private val compilationRestaurantCount: TextView = view.findViewById(R.id.compilation_restaurant_count)
        private val compilationImage: ImageView = view.findViewById(R.id.compilation_image)

        fun bind(item: Compilation) {
            compilationTitle.text = item.name
            compilationViewsCount.text = item.views.toString()
            // The views counter is hidden unless the count is positive.
            compilationViewsCount.setVisibleIf(item.views > 0)
            compilationRestaurantCount.text = view.resources.getPluralText(
                R.plurals.restaurants_count,
                item.count
            )
            compilationImage.loadImageWithResize(item.coverUrl) {
                placeholder(R.drawable.gallery_placeholder)
                animate(ViewUtils.fadeInAction())
            }
            ViewUtils.addPressScaleEffect(view)
            // The listener is rebound on every bind so a reused holder reports its current item to
            // the pagination adapter's click listener.
            view.setOnClickListener {
                clickListener(item)
            }
        }
    }
}
