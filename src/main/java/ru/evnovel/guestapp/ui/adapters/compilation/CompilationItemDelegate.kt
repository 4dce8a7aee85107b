/*
 * Renders compilation cards inside a delegate-based adapter, for either a vertical list or a
 * horizontal strip. onCreateViewHolder inflates the card and sets its width from isVerticalList.
 * onBindViewHolder then fills the holder from the ShortCompilation at that position and wires the
 * click callback. When a holder is recycled, its image request is cleared before the base
 * recycling logic runs.
 */
package ru.evnovel.guestapp.ui.adapters.compilation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.ViewUtils
import app.rx2.getDimensionPx
import extensions.getPluralText
import app.rx2.setVisibleIf
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.utils.loadImageWithResize

/**
 * Adapter delegate for [ShortCompilation] items.
 */
class CompilationItemDelegate(
    private val isVerticalList: Boolean = true,
    private val onClickListener: (ShortCompilation) -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Claims only ShortCompilation positions, so the adapter routes other item types to other
     * delegates.
     */
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int,
    ): Boolean = items[position] is ShortCompilation

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CompilationItemViewHolder).bind(
            (items[position]  as ShortCompilation),
            onClickListener
        )
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        // The width is fixed at creation time: full width in vertical lists, and the card width
        // dimension in horizontal lists, so cards line up side by side.
        val view = layoutInflater.inflate(
            R.layout.item_compilation_layout,
            parent,
            false
        ).also {
            val layoutParams = it.layoutParams
            layoutParams.width = if (isVerticalList) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                it.context.getDimensionPx(R.dimen.compilation_card_width)
            }
        }
        return CompilationItemViewHolder(view)
    }

    /**
     * Every holder this delegate creates is a BaseViewHolder, so the cast matches what
     * onCreateViewHolder returns.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CompilationItemViewHolder(val view: View) : BaseViewHolder(view) {
        private val compilationViewsCount: TextView = view.findViewById(R.id.compilation_views_count)
        private val compilationTitle: TextView = view.findViewById(R.id.compilation_title)
        private val compilationRestaurantCount: TextView = view.findViewById(R.id.compilation_restaurant_count)
        private val compilationImage: ImageView = view.findViewById(R.id.compilation_image)

        fun bind(
            item: ShortCompilation,
            onClickListener: (ShortCompilation) -> Unit,
        ) {
            // Shows the placeholder until the cover loads, then fades the image in.
            compilationImage.loadImageWithResize(item.coverUrl) {
                placeholder(R.drawable.gallery_placeholder)
                animate(ViewUtils.fadeInAction())
            }
            compilationViewsCount.text = item.views.toString()
            // The views counter is hidden when the count is zero or negative.
            compilationViewsCount.setVisibleIf(item.views > 0)
            compilationTitle.text = item.name
            // The restaurant count goes through plural resources, so the word form follows the
            // number.
            compilationRestaurantCount.text = view.resources.getPluralText(
                R.plurals.restaurants_count,
                item.count
            )
            ViewUtils.addPressScaleEffect(view)
            // The click listener is replaced on each bind so a reused holder reports its current
            // item.
            view.setOnClickListener {
                onClickListener(item)
            }
        }

        override fun onViewRecycled() {
            // Clearing the Glide request stops a pending load from landing on a holder that now
            // shows another item, and frees the old image.
            Glide.clear(compilationImage)
            super.onViewRecycled()
        }
    }

}
