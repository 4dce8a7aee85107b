/*
 * Draws a row of page dots as rounded bars. The current page's dot widens from dotNormalSize
 * toward dotSelectedSize, and the next dot grows as the scroll offset rises, so width flows
 * between neighbours. onPageScrolled and setCurrentPosition fill dotScale and call
 * adjustFramePosition, which sets visibleFramePosition so the row slides sideways when
 * dotFrameSize exceeds the view width; onDraw then places dots by summing their scaled widths.
 * setDotCount must run first for any position above 0 to pass the checks against itemCount. With
 * one item or isDotsDisabled set, a single bar filling the view is drawn instead.
 */
package ru.evnovel.guestapp.ui.view.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.dpToPx
import kotlin.math.max

/**
 * Константные переменные отвечают за размер точек (минимальный и максимальный) и за
 * пустое место между точками
 *
 * dotNormalSize - минимальный размер точки, он же размер высоты всего индикатора
 * dotSelectedSize - максимальный размер точки. Плавно изменяется от минимального до максимального при
 * переходе от страницы к соседней
 * spaceBetweenDots - пустое место между точками, фиксированное. Константа.
 *
 * Переменные itemCount, dotFrameSize отображают количество точек и фактическую длину всех точек
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private companion object {
        val DEFAULT_COLOR = Color.rgb(205, 205, 205)

        val DEFAULT_NORMAL_SIZE by lazy { dpToPx(4) }

        val DEFAULT_SELECTED_SIZE by lazy { dpToPx(33) }

        val DEFAULT_DOTS_SPACE by lazy { dpToPx(3) }

        val DEFAULT_HIDDEN_WIDTH by lazy { dpToPx(60) }

        /**
         * Caps visibleDotCount, which sets the measured width and how many dots on each side of
         * position fall into the drawn window.
         */
        const val VISIBLE_DOT_COUNT = 5

        /**
         * Dot steps kept left of the current position before the frame shifts: at position 3 the
         * frame moves by one step of dotNormalSize + spaceBetweenDots.
         */
        const val VISIBLE_DOT_THRESHOLD = 2
    }

    private var visibleDotCount = VISIBLE_DOT_COUNT

    private val dotNormalSize = DEFAULT_NORMAL_SIZE
    private val dotSelectedSize = DEFAULT_SELECTED_SIZE
    private val spaceBetweenDots = DEFAULT_DOTS_SPACE

    /**
     * Maps dot index to a scale in [0, 1]. Missing entries read as 0, and after onPageScrolled at
     * most two entries exist.
     */
    private val dotScale = SparseArray<Float>()

    private val paint = Paint().apply {
        isAntiAlias = true
        color = DEFAULT_COLOR
    }

    private val dotRectF = RectF()

    init {
        if (isInEditMode) {
            setDotCount(visibleDotCount)
            onPageScrolled(visibleDotCount / 2, 0f)
        }
        // Passes validation even with itemCount 0, because position 0 is always accepted.
        onPageScrolled(0, 0f)
    }

    private var displayStartIndex = 0
    private var displayEndIndex = 0

    private var visibleFramePosition = 0f
    private var itemCount = 0
    private var dotFrameSize = 0f
    private var dotCountInitialized = false

    private var attachRunnable: Runnable? = null
    private var currentAttacher: PagerAttacher? = null

    fun attachToRecyclerView(recyclerView: RecyclerView, itemCount: Int) {
        attachToPager(recyclerView, RecyclerViewAttacher(itemCount))
    }

    /**
     * Example with 4dp dots and 3dp spacing: deltaX is 7dp, and position 4 with offset 0.5 gives
     * 7*2 + 3.5 = 17.5dp. The result is capped at dotFrameSize - width, and values at or below 0
     * become 0.
     */
    private fun adjustFramePosition(position: Int, positionOffset: Float) {
        val this_VISIBLE_DOT_COUNT = visibleDotCount
        val globalWidth = width

        displayStartIndex = position - this_VISIBLE_DOT_COUNT
        displayEndIndex = position + this_VISIBLE_DOT_COUNT

        val deltaX = dotNormalSize + spaceBetweenDots

        var newOffsetX = deltaX * (position - VISIBLE_DOT_THRESHOLD) + deltaX * positionOffset
        val maxOffsetX = (dotFrameSize - globalWidth)

        when {
            newOffsetX > maxOffsetX -> newOffsetX = maxOffsetX
            newOffsetX <= 0 -> newOffsetX = 0f
        }

        visibleFramePosition = newOffsetX
    }

    /**
     * Присоединяет индикатор к RecyclerView через переданный аттачер и сохраняет Runnable
     * для повторного присоединения со сбросом itemCount.
     */
    private fun attachToPager(pager: RecyclerView, pagerAttacher: PagerAttacher) {
        // Detaching first leaves only one attacher connected at a time.
        detachFromPager()

        pagerAttacher.attachToPager(this, pager)
        currentAttacher = pagerAttacher
        attachRunnable = Runnable {
            // Setting -1 makes the next initDots see a changed count and redo its setup.
            itemCount = -1
            attachToPager(pager, pagerAttacher)
        }
    }

    /**
     * Sums the scaled width of each earlier dot plus one gap. With scales 1 and 0 before index 2
     * and the default sizes, this gives (33+3) + (4+3) = 43dp.
     */
    private fun getDotOffsetAt(index: Int): Float {
        var offsetX = 0f
        for (i in 0 until index) {
            val scale = getDotScaleAt(i)
            val delta = dotNormalSize + (dotSelectedSize - dotNormalSize) * scale
            offsetX += delta + spaceBetweenDots
        }
        return offsetX
    }

    private fun setDotScaleAt(index: Int, scale: Float) {
        // A zero scale drops the entry, which getDotScaleAt reads back as 0 anyway.
        when (scale == 0f) {
            true -> dotScale.remove(index)
            else -> {
                dotScale.put(index, scale)
            }
        }
    }

    private fun updateScaleInIdleState(index: Int) {
        dotScale.clear()
        dotScale.put(index, 1f)
        invalidate()
    }

    fun detachFromPager() {
        currentAttacher?.let {
            it.detachFromPager()
            currentAttacher = null
            attachRunnable = null
        }
        // Cleared so that a later initDots with the same count still runs fully.
        dotCountInitialized = false
    }

    private fun getDotScaleAt(index: Int) = dotScale.get(index) ?: 0f

    private fun initDots(count: Int) {
        // Skips repeated calls with an unchanged count once initialised.
        if (itemCount == count && dotCountInitialized) {
            return
        }

        itemCount = count
        dotCountInitialized = true

        // With 0 or 1 items, dotFrameSize and visibleDotCount keep their old values. onDraw draws
        // one bar for 1 item and nothing for 0.
        if (count < 2) {
            requestLayout()
            postInvalidate()
            return
        }

        visibleDotCount = if (count < VISIBLE_DOT_COUNT) count else VISIBLE_DOT_COUNT

        visibleFramePosition = 0f
        // All dots at normal width plus one selected dot: for 10 items, 7*9 + 33 = 96dp.
        dotFrameSize =
            (dotNormalSize + spaceBetweenDots) * (count - 1) + dotSelectedSize.toFloat()

        requestLayout()

        onPageScrolled(0, 0f)
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width ignores widthMeasureSpec. Five visible dots give 4*7 + 33 = 61dp.
        val desiredWidth = when {
            isDotsDisabled -> DEFAULT_HIDDEN_WIDTH
            else -> ((visibleDotCount - 1) * (dotNormalSize + spaceBetweenDots) + dotSelectedSize)
        }

        val wMode = MeasureSpec.getMode(heightMeasureSpec)
        val wSize = MeasureSpec.getSize(heightMeasureSpec)

        // The height is dotNormalSize unless heightMeasureSpec forces or caps it.
        var width = dotNormalSize
        width = when (wMode) {
            MeasureSpec.EXACTLY -> wSize
            MeasureSpec.AT_MOST -> Math.min(width, wSize)

            else -> width
        }

        setMeasuredDimension(desiredWidth, width)
    }

    override fun onDraw(canvas: Canvas) {
        when {
            itemCount >= 2 && !isDotsDisabled -> {
                var childIndex = max(0, displayStartIndex)

                while (childIndex < displayEndIndex) {
                    var offsetForCurrentDot = getDotOffsetAt(childIndex) - visibleFramePosition

                    val scale = getDotScaleAt(childIndex)
                    var scaleSize = dotNormalSize + (dotSelectedSize - dotNormalSize) * scale

                    var isCurrent = false

                    // A dot cut by the left edge, with less than dotNormalSize left showing, is
                    // drawn as a circle of the visible width. For example, offset -2dp and width
                    // 4dp give a 2dp circle centred at 1dp.
                    if (offsetForCurrentDot < 0
                        && offsetForCurrentDot + scaleSize < dotNormalSize
                    ) {
                        scaleSize = offsetForCurrentDot + scaleSize
                        offsetForCurrentDot = scaleSize / 2
                        isCurrent = true
                    } else if (offsetForCurrentDot + scaleSize > width
                        && visibleFramePosition + width < dotFrameSize
                    ) {
                        scaleSize = scaleSize + (width - (offsetForCurrentDot + scaleSize))
                        isCurrent = true
                        offsetForCurrentDot += scaleSize / 2
                    }

                    if (isCurrent) {
                        canvas.drawCircle(
                            offsetForCurrentDot,
                            measuredHeight / 2f,
                            scaleSize / 2,
                            paint
                        )
                    } else {
                        dotRectF.set(
                            offsetForCurrentDot,
                            0f,
                            offsetForCurrentDot + scaleSize,
                            measuredHeight.toFloat()
                        )
                        // The corner radius is half of dotNormalSize, so normal-width dots look
                        // round and wider ones become pills.
                        canvas.drawRoundRect(
                            dotRectF,
                            dotNormalSize / 2f,
                            dotNormalSize / 2f,
                            paint
                        )
                    }

                    childIndex++
                }
            }
            itemCount == 1 || isDotsDisabled -> {
                dotRectF.set(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat()
                )
                canvas.drawRoundRect(dotRectF, dotNormalSize / 2f, dotNormalSize / 2f, paint)
            }
        }
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        when {
            positionOffset < 0 || positionOffset > 1 ->
                throw IllegalArgumentException("Offset must be [0, 1]")

            // Position 0 is always allowed, even before any count is set.
            position < 0 || position != 0 && position >= itemCount -> throw IndexOutOfBoundsException("position must be [0, adapter.getItemCount())")
        }

        dotScale.clear()
        // Position 2 with offset 0.25 gives dot 2 a scale of 0.75 and dot 3 a scale of 0.25. On
        // the last position the growing share goes to dot 0 instead.
        setDotScaleAt(position, 1 - positionOffset)
        if (position < itemCount - 1) {
            setDotScaleAt(position + 1, positionOffset)
        } else if (itemCount > 1) {
            setDotScaleAt(0, positionOffset)
        }

        adjustFramePosition(position, positionOffset)

        invalidate()
    }

    fun setCurrentPosition(position: Int) {
        // Position 0 passes even when itemCount is 0, and then returns early on the next branch.
        when {
            (position == 0 || position in 0 until itemCount).not() -> throw IndexOutOfBoundsException(
                "Position must be [0, adapter.getItemCount()]"
            )
            itemCount == 0 -> return
        }

        adjustFramePosition(position, 0f)
        // Leaves only the given dot at full width, with no partial neighbour.
        updateScaleInIdleState(position)
    }

    fun setDotCount(count: Int) {
        initDots(count)
    }

    var isDotsDisabled = false
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * attachToPager keeps the instance in currentAttacher, so detachFromPager can later call
     * detachFromPager on it.
     */
    interface PagerAttacher {

        /**
         * Attaches the indicator to the given pager.
         *
         * @param indicator indicator that is being attached
         * @param pager target pager
         */
        fun attachToPager(indicator: PageIndicator, pager: RecyclerView)

        /**
         * Detaches the indicator from the pager.
         */
        fun detachFromPager()
    }
}
