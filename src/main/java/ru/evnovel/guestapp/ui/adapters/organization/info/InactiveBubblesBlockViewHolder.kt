/*
 * Lays out an InactiveBubblesBlock as a grid of icon-and-text bubbles, and lets the user expand
 * and collapse it when it has more than COLLAPSED_BUBBLES_COUNT items. bind first resets the
 * container to wrap its content and registers a one-shot layout listener, then rebuilds the
 * bubbles. After the next layout pass, that listener stores the full height in
 * containerMeasuredHeight and clamps the container to COLLAPSED_HEIGHT. A click on the expand
 * button runs resizeView, which flips isExpanded on the model item and animates the height between
 * those two values. It also slides and fades the bubbles past the collapsed ones.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView

import app.rx2.dpToPx
import app.rx2.getChildViews
import app.rx2.getScreenWidth
import app.rx2.getViewDrawable
import app.rx2.setPaddingRight
import app.rx2.setVisibleIf

import com.google.android.material.chip.Chip
import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceInactiveBubble

class InactiveBubblesBlockViewHolder(view: View) : BaseViewHolder(view) {

    companion object {

        private const val ANIMATION_DURATION = 250L

        private const val COLLAPSED_BUBBLES_COUNT = 6

        private const val COLUMNS_COUNT = 2

        private val BASE_MARGIN = dpToPx(16)
        private val BUBBLE_HEIGHT = dpToPx(52)
        /**
         * With 6 collapsed bubbles in 2 columns, this gives 3 visible rows.
         */
        private const val BUBBLE_MAX_LINES = COLLAPSED_BUBBLES_COUNT / COLUMNS_COUNT
        /**
         * Three 52dp bubbles plus two 16dp row gaps is 188dp (converted to px). The cut falls just
         * below the third row's bubble, leaving out that row's bottom padding.
         */
        private val COLLAPSED_HEIGHT = BUBBLE_HEIGHT * BUBBLE_MAX_LINES + BASE_MARGIN * (BUBBLE_MAX_LINES - 1)
        private val DEFAULT_PADDING = dpToPx(12)
        private val BUBBLE_END_PADDING = dpToPx(6)
    }

    private val container = view.findViewById<GridLayout>(R.id.place_tab_inactive_bubbles_container)
    private val expandButton = view.findViewById<Chip>(R.id.tab_inactive_bubbles_expand_button)

    /**
     * Full height of the container, stored by the layout listener in bind; resizeView uses it as
     * the target when expanding.
     */
    private var containerMeasuredHeight = 0

    /**
     * Animation settings for the bubbles past COLLAPSED_BUBBLES_COUNT. Each state sets the start
     * and end translationY in px, the final alpha and the label for the expand button. Expanding
     * moves them from -100 to 0 and fades them in to alpha 1.
     */
    enum class BubblesState(
            val fromY: Float,
            val toY: Float,
            val extraBubblesTargetAlpha: Float,
            val buttonText: Int
    ) {
        COLLAPSED(0f, -100f, 0f, R.string.place_tab_block_info_more),
        EXPANDED(-100f, 0f, 1f, R.string.place_tab_block_info_hide)
    }

    private fun addBubblesIfNeed(data: List<PlaceInactiveBubble>) {
        // Bubbles are rebuilt on every bind, so a recycled holder shows only the current data.
        container.removeAllViews()
        container.apply {
            val ctx = context

            data.forEachIndexed { position, item ->
                val frameLayout = FrameLayout(ctx).apply {
                    // Second-column cells get a 6dp left gap, and every cell except the last row's
                    // gets a BASE_MARGIN gap below it.
                    setPadding(
                            if (isFirstColumn(position)) 0 else dpToPx(6),
                            0,
                            0,
                            if (isLastRow(position, data.size)) 0 else BASE_MARGIN)

                    // Each cell takes half the screen width minus 16dp.
                    val viewWidth =  ctx.getScreenWidth() / 2 - dpToPx(16)
                    val params = ViewGroup.LayoutParams(
                            viewWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT)

                    layoutParams = params
                }

                val bubbleView = TextView(ctx).apply {
                    layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            BUBBLE_HEIGHT)
                    text = item.text
                    maxLines = 3
                    gravity = Gravity.CENTER_VERTICAL
                    setPaddingRight(BUBBLE_END_PADDING)
                    ellipsize = TextUtils.TruncateAt.END
                    compoundDrawablePadding = DEFAULT_PADDING
                    setTextAppearance(R.style.R14)

                    // The bubble background is a layer list whose icon layer is swapped per item
                    val backgroundDrawable = getViewDrawable(R.drawable.ic_place_inactive_bubble)
                            as LayerDrawable

                    // The icon layer is replaced on this bubble's own drawable instance.
                    backgroundDrawable.setDrawableByLayerId(R.id.bubble_icon, getViewDrawable(item.icon))

                    // The layered drawable is placed as the left compound drawable, so it sits
                    // beside the text rather than behind it.
                    setCompoundDrawablesWithIntrinsicBounds(
                            backgroundDrawable,
                            null, null, null)

                }
                frameLayout.addView(bubbleView)
                addView(frameLayout)
            }
        }
    }

    /**
     * Even positions go in the left column and get no left padding.
     */
    private fun isFirstColumn(position: Int) = position % 2 == 0

    /**
     * Returns true for the last COLUMNS_COUNT indices; for 8 items, positions 6 and 7.
     */
    private fun isLastRow(position: Int, size: Int) = position in size - COLUMNS_COUNT until size

    private fun resizeView(item: InactiveBubblesBlock) {
        // The flag is flipped first, so the state, labels and heights below describe the state
        // being entered.
        item.isExpanded = !item.isExpanded

        val state = if (item.isExpanded) BubblesState.EXPANDED else BubblesState.COLLAPSED
        expandButton.setText(state.buttonText)

        // Expanding animates from COLLAPSED_HEIGHT up to the stored full height; collapsing runs
        // the reverse.
        val (fromY, toY) =
                if (item.isExpanded) {
                    COLLAPSED_HEIGHT to containerMeasuredHeight
                } else {
                    containerMeasuredHeight to COLLAPSED_HEIGHT
                }

        ValueAnimator.ofInt(fromY, toY).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                // Each animation frame writes a fixed height and requests layout, so the grid is
                // clipped to that height.
                container.layoutParams.height = it.animatedValue as Int
                container.requestLayout()
            }
        }.start()

        // Bubbles beyond the collapsed ones slide and fade along with the resize
        container.getChildViews().subList(COLLAPSED_BUBBLES_COUNT, container.childCount).forEach { view ->
            view.translationY = state.fromY

            // Each extra bubble jumps to the start offset and then animates offset and alpha
            // together with the height. The button is shown only for more than
            // COLLAPSED_BUBBLES_COUNT items, so a click always finds a child list longer than the
            // sublist start.
            view.animate()
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(ANIMATION_DURATION)
                    .translationY(state.toY)
                    .alpha(state.extraBubblesTargetAlpha)
                    .start()
        }
    }

    fun bind(item: InactiveBubblesBlock) {
        container.apply {
            // Remember the full height once laid out, then collapse the container if needed
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The listener reads the measured height after the bubbles added below have been laid
            // out at WRAP_CONTENT.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    containerMeasuredHeight = container.measuredHeight

                    // Only a collapsed block with more than 6 items is clamped; 6 or fewer, or an
                    // expanded block, keeps WRAP_CONTENT.
                    container.layoutParams.height =
                            if (!item.isExpanded && item.data.size > COLLAPSED_BUBBLES_COUNT) {
                                COLLAPSED_HEIGHT
                            } else {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                    container.requestLayout()

                    // The listener is removed after its first call, so later layouts do not
                    // overwrite the stored height.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        addBubblesIfNeed(item.data)

        expandButton.apply {
            setVisibleIf(item.data.size > COLLAPSED_BUBBLES_COUNT)
            // The listener is replaced on each bind and captures the current item, so toggling
            // changes that item's isExpanded.
            setOnClickListener { resizeView(item) }
        }
    }
}
