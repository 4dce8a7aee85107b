/*
 * Shows opening hours as two parallel columns, day names in daysContainer and hours in
 * hoursContainer, where row i of one matches row i of the other. Both columns sit inside wrapper.
 * On the first bind, addViewsIfNeed creates the rows and measures the wrapper to store its full
 * height and the height of one row. It then sets the wrapper to that single-row height. A click on
 * the expand button runs resizeView, which flips isExpanded on the block and animates the wrapper
 * between the two stored heights. It also slides and fades every row after the first.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.rx2.dpToPx
import app.rx2.getChildViews
import app.rx2.getChildren
import app.rx2.isSingle
import app.rx2.makeGone
import app.rx2.setPaddingBottom

import com.google.android.material.chip.Chip
import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock

class OpenHoursBlockViewHolder(val view: View) : BaseViewHolder(view) {

    companion object {
        private const val ANIMATION_DURATION = 200L
    }

    private val wrapper = view.findViewById<LinearLayout>(R.id.place_tab_days_container_wrapper)
    private val daysContainer: ViewGroup = view.findViewById<LinearLayout>(R.id.place_tab_days_container)
    private val hoursContainer: ViewGroup = view.findViewById<LinearLayout>(R.id.place_tab_open_hours_container)
    private val expandButton = view.findViewById<Chip>(R.id.tab_info_expand_button)

    /**
     * Both heights are set once in addViewsIfNeed; collapsedHeight is the first row's height.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0


    /**
     * Animation settings for the rows after the first: start and end translationY in px, final
     * alpha and button label. Expanding slides them from -50 to 0 while fading them in.
     */
    enum class HoursState(
            val fromY: Float,
            val toY: Float,
            val extraBubblesTargetAlpha: Float,
            val buttonText: Int
    ) {
        COLLAPSED(0f, -50f, 0f, R.string.place_tab_block_info_more),
        EXPANDED(-50f, 0f, 1f, R.string.place_tab_block_info_hide)
    }

    private fun addViewsIfNeed(data: List<Pair<String, String>>, isExpanded: Boolean) {
        // Rows are created only while daysContainer is empty, which is on this holder's first
        // bind; later binds keep the rows already built.
        if (daysContainer.childCount > 0) return
        data.forEachIndexed { index, item ->
            val (day, hours) = item

            // The current day, when present, is the first row and is shown in bold
            val bold = isExpanded && index == 0

            // Day and hours text views for the same row get the same style and 8dp bottom padding,
            // so the two columns line up.
            val dayTextView = TextView(view.context).apply {
                text = day
                bindTextAppearance(bold)
                setPaddingBottom(dpToPx(8))
            }

            val hoursTv = TextView(view.context).apply {
                text = hours
                bindTextAppearance(bold)
                setPaddingBottom(dpToPx(8))
            }

            daysContainer.addView(dayTextView)
            hoursContainer.addView(hoursTv)
        }

        // Collapsed state shows only the first row
        wrapper.measure(0, 0)
        // measure(0, 0) passes UNSPECIFIED for both sides, so the wrapper reports its natural full
        // height.
        expandedHeight = wrapper.measuredHeight
        // Collapsed height is the first day row's height, including its 8dp padding, or 0 when
        // there are no rows.
        collapsedHeight = daysContainer.getChildren().getOrNull(0)?.measuredHeight ?: 0
        // The wrapper always starts collapsed here, whatever the block's isExpanded flag says.
        wrapper.layoutParams.height = collapsedHeight

    }

    /**
     * Bold rows use style B14 and the rest use R14.
     */
    private fun TextView.bindTextAppearance(bold: Boolean) {
        val appearance =
                if (bold) R.style.B14 else R.style.R14

        setTextAppearance(appearance)
    }

    private fun resizeView(item: OpenHoursBlock) {
        item.isExpanded = !item.isExpanded

        val state = if (item.isExpanded) HoursState.EXPANDED else HoursState.COLLAPSED
        expandButton.setText(state.buttonText)

        // Expanding animates from one row up to the full height; collapsing runs the reverse.
        val (fromY, toY) =
                if (item.isExpanded) {
                    collapsedHeight to expandedHeight
                } else {
                    expandedHeight to collapsedHeight
                }


        ValueAnimator.ofInt(fromY, toY).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                wrapper.layoutParams.height = it.animatedValue as Int
                wrapper.requestLayout()
            }
        }.start()

        (daysContainer.getChildViews().drop(1) +
                hoursContainer.getChildViews().drop(1)).forEach { view ->
            view.translationY = state.fromY

            // Every day and hours row after the first jumps to the start offset, then animates its
            // offset and alpha alongside the height change.
            view.animate()
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(ANIMATION_DURATION)
                    .translationY(state.toY)
                    .alpha(state.extraBubblesTargetAlpha)
                    .start()
        }
    }

    fun bind(openHoursBlock: OpenHoursBlock) {
        // Here isExpanded only means a current-day entry exists; it makes the first row bold and
        // does not set the block's own isExpanded.
        val isExpanded = openHoursBlock.currentDayInfo != null
        // The current day, when not null, is put before the other days, so it becomes row 0.
        val items = listOfNotNull(openHoursBlock.currentDayInfo) + openHoursBlock.otherDays
        addViewsIfNeed(items, isExpanded)

        // A single row leaves nothing to expand, so the button is hidden.
        if (items.isSingle()) {
            expandButton.makeGone()
        }

        expandButton.apply {
            // Replaced on each bind so the toggle acts on the block currently bound.
            setOnClickListener { resizeView(openHoursBlock) }
        }
    }
}
