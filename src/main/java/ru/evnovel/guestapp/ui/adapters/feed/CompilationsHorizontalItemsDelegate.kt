/*
 * Displays a titled, horizontally scrolling row of compilations inside the feed. The outer
 * delegate matches CompilationsHorizontalItem rows and creates a NestedHorizontalScrollViewHolder
 * that receives the shared RecycledViewPool, the compilation click callback and the scroll
 * analytics callback. The holder builds its own DelegationAdapter around a horizontal
 * CompilationItemDelegate and prepares the nested list once in init. On each bind it passes the
 * item to the base holder before setting the title, and it supplies convertItemToStartScrollData
 * to turn nested entries into StartScrollData.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.ui.adapters.compilation.CompilationItemDelegate
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.CompilationsHorizontalItem

class CompilationsHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onCompilationClickListener: (ShortCompilation) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CompilationsHorizontalItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // These hard casts rely on isForViewType having matched this position and on
        // onCreateViewHolder producing this holder type. The scroll id is passed as null, and the
        // row title doubles as the scroll title.
        val item = items[position] as CompilationsHorizontalItem
        (holder as NestedHorizontalScrollViewHolder).bind(item, null, item.title, position)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_compilations_list_layout, parent, false)
        return NestedHorizontalScrollViewHolder(
            view = view,
            recyclerViewPool = recyclerViewPool,
            onCompilationClickListener = onCompilationClickListener,
            scrollAnalyticsListener = scrollAnalyticsListener
        )
    }

    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onCompilationClickListener: (ShortCompilation) -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
    ) : BaseNestedHorizontalScrollViewHolder<CompilationsHorizontalItem>(
        view = view,
        recyclerViewPool = recyclerViewPool,
        scrollAnalyticsListener = scrollAnalyticsListener
    ) {

        private val title = view.findViewById<TextView>(R.id.title)
        override val recycler = view.findViewById<RecyclerView>(R.id.items_list)

        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                CompilationItemDelegate(
                    isVerticalList = false,
                    onClickListener = onCompilationClickListener
                )
            )
        }

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this block
         * sits after recycler and recyclerAdapter and sees both already assigned when initRecycler
         * runs.
         */
        init {
            initRecycler()
        }

        /**
         * Only ShortCompilation entries produce data. For example, a compilation with id 42 at
         * nested position 3 gives id "42", its name and number 3, while any other item type gives
         * null.
         */
        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem, position: Int
        ): StartScrollData? = when (displayableItem) {
            is ShortCompilation -> StartScrollData(
                feedStartPositionId = displayableItem.id.toString(),
                feedStartPositionName = displayableItem.name,
                feedStartPositionNumber = position
            )
            else -> null
        }

        override fun bind(
            item: CompilationsHorizontalItem,
            scrollId: String?,
            scrollTitle: String?,
            position: Int
        ) {
            super.bind(item, scrollId, scrollTitle, position)
            title.text = item.title
            // An empty title collapses to a small spacer
            if (item.title == ""){
                title.layoutParams.height =
                    DimenUtils.dpToPx(8)
            } else {
                title.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

    }

}
