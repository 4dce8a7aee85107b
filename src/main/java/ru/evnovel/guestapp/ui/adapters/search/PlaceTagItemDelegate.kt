/*
 * Renders PlaceTag items as selectable chips in a RecyclerView. On each bind the holder sets the
 * chip text and a leading icon, builds a two-state background and restores selection from
 * selectedTags. A click flips the chip's selected flag locally and passes the tag to
 * onTagClickListener. The background is a StateListDrawable: selected chips show a filled shape,
 * with a colour chosen by tag id, and unselected chips show a gray outline. Tag ids found in the
 * companion maps get their own fill colour and icon.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.getCostRateString

class PlaceTagItemDelegate(
    var selectedTags: Set<Int>,
    private val onTagClickListener: (PlaceTag) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Lazy, so the dp-to-px conversion runs once, on the first drawable build.
     */
    private val radius by lazy { DimenUtils.dpToPxFloat(TAG_RADIUS) }
    private val strokeWidth by lazy { DimenUtils.dpToPx(STROKE_WIDTH) }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceTag
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PlaceTagHolder {
        return PlaceTagHolder(layoutInflater.inflate(R.layout.item_tag, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Holders here always come from onCreateViewHolder above; any other holder type would
        // throw ClassCastException.
        holder as PlaceTagHolder
        holder.bind(items[position] as PlaceTag)
    }

    inner class PlaceTagHolder(private val view: View) : BaseViewHolder(view) {

        val title: AppCompatTextView = view.findViewById(R.id.tag_text)
        val container: View = view.findViewById<LinearLayout>(R.id.tag_view)

        fun bind(tag: PlaceTag) {
            val context = view.context

            // Cost-rate tags show a string built with the currency symbol instead of the tag name.
            val tagText = if(tag.id in PlaceTag.costRates)
                tag.getCostRateString(context.getString(R.string.currency_symbol))
            else tag.name

            title.text = tagText

            container.background = getTagDrawable(context, tag)
            // Holders are recycled, so selection must be set again from selectedTags on every
            // bind.
            container.isSelected = tag.id in selectedTags
            container.setOnClickListener {
                // Toggles the visual state at once; the callback receives only the tag, not the
                // new state, so the caller must keep selectedTags in step.
                container.isSelected = !container.isSelected
                onTagClickListener.invoke(tag)
            }

            // A resource id of 0 means no drawable, so tags without a mapped icon lose any icon
            // left from a previous binding.
            val drawableRes = CUSTOM_ICON_MAP[tag.id] ?: 0
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }

        /**
         * Order matters: StateListDrawable uses the first matching state, and the empty state
         * array matches anything, so it must be added last.
         */
        private fun getTagDrawable(context: Context, tag: PlaceTag? = null): StateListDrawable {
            val selectedDrawable = getSelectedColorDrawable(context, tag)
            val defaultDrawable = getColorDrawable(context, R.color.gray_eleven)
            val resultDrawable = StateListDrawable()
            resultDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            resultDrawable.addState(intArrayOf(), defaultDrawable)
            return resultDrawable
        }

        private fun getSelectedColorDrawable(context: Context, tag: PlaceTag? = null): GradientDrawable {
            // A null tag gives a null key, which finds no entry and falls back to green_button, as
            // does any unmapped id.
            val colorRes = CUSTOM_COLOR_MAP[tag?.id] ?: R.color.green_button
            return getColorDrawable(context, colorRes, isSelected = true)
        }

        private fun getColorDrawable(
            context: Context,
            @ColorRes colorRes: Int,
            isSelected: Boolean = false
        ): GradientDrawable {
            val resultDrawable = GradientDrawable()
            resultDrawable.shape = GradientDrawable.RECTANGLE
            // Eight values give an x and a y radius for each of the four corners, all the same
            // here.
            resultDrawable.cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            )
            val colorValue: Int = ContextCompat.getColor(context, colorRes)
            // Selected drawables are filled with the colour, while the default one only draws a
            // stroke of it.
            if (isSelected)
                resultDrawable.setColor(colorValue)
            else
                resultDrawable.setStroke(strokeWidth, colorValue)
            return resultDrawable
        }
    }

    private companion object {

        const val TAG_RADIUS = 22
        const val STROKE_WIDTH = 1

        const val PREORDER_TAG_ID = 100
        const val PAY_ORDER_TAG_ID = -1
        const val LOYALTY_TAG_ID = 110
        const val RESERVATION_TAG_ID = 3

        /**
         * Keys are tag ids; a tag whose id is a key gets this colour as its selected fill in place
         * of green_button.
         */
        val CUSTOM_COLOR_MAP by lazy {
            mapOf(
                PREORDER_TAG_ID to R.color.preorder_service,
                PAY_ORDER_TAG_ID to R.color.order_service,
                LOYALTY_TAG_ID to R.color.loyalty_service,
                RESERVATION_TAG_ID to R.color.reservation_service,
            )
        }

        val CUSTOM_ICON_MAP by lazy {
            mapOf(
                PREORDER_TAG_ID to R.drawable.ic_service_pre_order,
                PAY_ORDER_TAG_ID to R.drawable.ic_service_order,
                LOYALTY_TAG_ID to R.drawable.ic_service_loyalty,
                RESERVATION_TAG_ID to R.drawable.ic_service_reservation,
            )
        }
    }
}
