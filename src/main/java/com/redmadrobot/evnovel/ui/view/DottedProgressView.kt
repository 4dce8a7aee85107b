package com.redmadrobot.evnovel.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import animation.EmptyAnimatorListener
import com.redmadrobot.evnovel.ui.view.DottedProgressView.AnimationState.GROWING
import com.redmadrobot.evnovel.ui.view.DottedProgressView.AnimationState.ROTATING
import com.redmadrobot.evnovel.ui.view.DottedProgressView.AnimationState.STOPPED
import ru.platius.mobile.R
import app.rx2.getViewColor
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Shows a dotted progress indicator with configurable color, thickness,
 * min/max orbit radius and rotation direction.
 *
 * Parameters can be specified directly in xml.
 */
class DottedProgressView(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {

    /**
     * Animation states.
     */
    enum class AnimationState(val duration: Long) {
        /**
         * Each ROTATING cycle plays the shrink and the rotation together for 1200 ms, then hands
         * over to GROWING.
         */
        ROTATING(1200L), // Rotates the dots and shrinks the orbit
        GROWING(300L), // Grows the orbit
        /**
         * The duration is never used. This value only marks that no further cycle should be
         * started.
         */
        STOPPED(-1L) // Stops animation
    }

    /**
     * Animation listener interface.
     */
    interface OnEndAnimationListener {

        /**
         * Notifies listener about animation end.
         */
        fun onEnd()
    }

    /**
     * Current animation state.
     */
    private var state: AnimationState? = null

    /**
     * Measured size of the view.
     */
    private var size = 0

    /**
     * Rotation progress.
     */
    private var progress = 0f

    /**
     * Radius of dots drawing orbit.
     */
    private var radius = 0f

    /**
     * List of animation end listeners.
     */
    private var endListeners: ArrayList<OnEndAnimationListener>? = null

    /**
     * Initial value of rotation animator.
     */
    private val rotateFrom = 0f

    /**
     * Final value of rotation animator.
     */
    private val rotateTo = 1f

    /**
     * Rotation animation value updater.
     */
    private lateinit var rotateAnimator: ValueAnimator

    /**
     * Orbit radius increase animator.
     */
    private lateinit var growAnimator: ValueAnimator

    /**
     * Orbit radius decrease animator.
     */
    private lateinit var shrinkAnimator: ValueAnimator

    /**
     * Set of simultaneously running animations.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Number of dots.
     */
    private val dotCount = 4

    /**
     * Angle between dots.
     */
    private val angleStep = 360.0 / dotCount

    /**
     * Starting angle of the first dot.
     */
    private val startAngle = angleStep / 2.0

    /**
     * Minimum orbit radius scale factor. Multiplied by thickness.
     */
    private val minRadiusFactor = 2

    /**
     * Maximum orbit radius scale factor. Multiplied by thickness.
     */
    private val maxRadiusFactor = 5

    /**
     * Dot radius. Defaults to DottedProgressView_default_thickness.
     */
    private var thickness = 1f

    /**
     * Maximum orbit radius. Defaults to thickness * maxRadiusFactor.
     */
    private var maxRadius = 0f

    /**
     * Minimum orbit radius. Defaults to thickness * minRadiusFactor.
     */
    private var minRadius = 0f

    /**
     * Dots animation direction flag. True by default which means forward-rotation animation.
     */
    private var forward = true

    /**
     * Dots color.
     */
    private var dotColor = 0

    /**
     * Paint for dot drawing.
     */
    private val dotPaint = Paint()

    /**
     * View bounds for dot positions calculating.
     */
    private val bounds = RectF()

    /**
     * Attributes are read before any animator exists, because createAnimators() bakes minRadius
     * and maxRadius into the grow and shrink ranges.
     */
    init {
        readAttributes(attributeSet)
    }

    /**
     * Updates animation state and starts child animations.
     */
    private fun updateAnimation() {
        // Each branch starts one phase and then flips state to the next phase, so the end callback
        // of that phase starts the other one. The loop runs GROWING, ROTATING, GROWING and so on
        // until state becomes STOPPED.
        when (state) {
            ROTATING -> {
                // A new AnimatorSet is built every cycle. The previous one is replaced, so STOPPED
                // only strips listeners from the most recent set.
                animatorSet = AnimatorSet().apply {
                    playTogether(shrinkAnimator, rotateAnimator)
                    // The set's duration overrides the durations of both child animators, so
                    // shrink and rotation finish together.
                    duration = ROTATING.duration
                    addListener(object : EmptyAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            onCycleEnd(this@DottedProgressView)
                        }
                    })
                    start()
                }
                // State is advanced after start(), so the end callback sees GROWING and starts the
                // grow phase next.
                state = GROWING
            }
            GROWING -> {
                growAnimator.apply {
                    duration = GROWING.duration
                    // growAnimator is reused across cycles, so old listeners are cleared first.
                    // Otherwise every cycle would add another listener, and each would start a
                    // cycle of its own.
                    removeAllListeners()
                    addListener(object : EmptyAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            // After detach, the grow end callback must not restart the loop.
                            // Otherwise updateAnimation would run GROWING or ROTATING again on a
                            // detached view.
                            if (this@DottedProgressView.state
                                != STOPPED
                            ) {
                                onCycleEnd(this@DottedProgressView)
                            }
                        }
                    })
                    start()
                }
                // State is set after start(), so the grow end callback starts the rotating phase
                // next.
                state = ROTATING
            }
            STOPPED -> {
                // Removing the set's listeners keeps its pending onAnimationEnd from starting
                // another phase after the stop.
                animatorSet?.removeAllListeners()
                // The listeners are copied to an array first, so a listener may remove itself in
                // onEnd without breaking the iteration. Nothing happens when the list is null.
                endListeners?.let { listeners ->
                    listeners
                        .toTypedArray()
                        .forEach { listener ->
                            listener.onEnd()
                        }
                }
            }
            null -> Unit
        }
    }

    /**
     * Updates position of animation dots.
     */
    private fun drawDots(canvas: Canvas) {
        for (i in 0..dotCount) {
            // The angle in degrees is the dot's slot plus the rotation progress times one full
            // turn, reduced mod 360 and then converted to radians. For example, dot 1 at progress
            // 0.25 gives 45 + 90 + 90 = 225 degrees.
            val angle = (startAngle + angleStep * i + progress * 360) % 360 * PI / 180
            val dx = radius * cos(angle).toFloat()
            val dy = radius * sin(angle).toFloat()
            canvas.drawCircle(
                bounds.centerX() + dx,
                bounds.centerY() + dy,
                thickness,
                dotPaint
            )
        }
    }

    /**
     * Reads view parameters from attributes or resources.
     * Then calls createAnimators().
     */
    private fun readAttributes(attrs: AttributeSet?) {
        // Without an AttributeSet, the fallback branch below applies the resource defaults
        // directly.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DottedProgressView)
            try {
                // Styleable indices are used positionally, so they must match the order of the
                // attributes in R.styleable.DottedProgressView.
                thickness =
                    ta.getDimension(
                        4,
                        resources.getDimension(R.dimen.DottedProgressView_default_thickness)
                    )
                dotColor =
                    ta.getColor(
                        1,
                        getViewColor(R.color.DottedProgressView_default_dots_color)
                    )
                forward = ta.getBoolean(0, forward)
                // The radius defaults depend on thickness, so thickness must be read first. With a
                // thickness of 4 px, the defaults are min 8 px and max 20 px.
                minRadius =
                    ta.getDimension(
                        3,
                        thickness * minRadiusFactor
                    )
                maxRadius =
                    ta.getDimension(
                        2,
                        thickness * maxRadiusFactor
                    )
            } finally {
                ta.recycle()
            }
        } ?: apply {
            thickness = resources.getDimension(R.dimen.DottedProgressView_default_thickness)
            dotColor = getViewColor(R.color.DottedProgressView_default_dots_color)
            minRadius = thickness * minRadiusFactor
            maxRadius = thickness * maxRadiusFactor
        }
        dotPaint.apply {
            color = dotColor
            flags = Paint.ANTI_ALIAS_FLAG
        }
        // This must run after minRadius and maxRadius are final, because the value ranges are
        // captured here.
        createAnimators()
    }

    /**
     * Creates animators that update the orbit radius and the rotation progress.
     */
    private fun createAnimators() {
        rotateAnimator = ValueAnimator.ofFloat(rotateFrom, rotateTo).apply {
            addUpdateListener { animation ->
                onRotationUpdate(this@DottedProgressView, animation)
            }
        }
        // One listener is shared, so grow and shrink both write into radius.
        val radiusUpdateListener =
            ValueAnimator.AnimatorUpdateListener { animation ->
                onRadiusUpdate(this, animation)
            }
        growAnimator = ValueAnimator.ofFloat(minRadius, maxRadius).apply {
            addUpdateListener(radiusUpdateListener)
        }
        shrinkAnimator = ValueAnimator.ofFloat(maxRadius, minRadius).apply {
            addUpdateListener(radiusUpdateListener)
        }
    }

    /**
     * Starts animation on window attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach restarts the cycle from the grow phase, with the orbit expanding from
        // minRadius.
        state = GROWING
        updateAnimation()
    }

    /**
     * Stops animation and notifies listeners on window detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the loop and notifies the end listeners exactly once per detach.
        state = STOPPED
        updateAnimation()
    }

    /**
     * Calls drawDots() on redraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDots(canvas)
    }

    /**
     * Makes the view square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthPadding = paddingLeft + paddingRight
        val heightPadding = paddingTop + paddingBottom
        val widthSize = measuredWidth - widthPadding
        val heightSize = measuredHeight - heightPadding
        // The view takes the smaller inner side, so the content area is square. Padding is added
        // back on each axis.
        val size = if (widthSize > heightSize) heightSize else widthSize
        this.size = size
        setMeasuredDimension(size + widthPadding, size + heightPadding)
    }

    /**
     * Updates dots bounds on view size change.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // This is the full view size including padding. The bounds are inset by thickness, so dots
        // centred on the orbit stay clear of the edge.
        val size = if (width > height) width else height
        this.size = size
        bounds.set(
            thickness,
            thickness,
            size - thickness, size - thickness
        )
    }

    /**
     * Starts next animation cycle and updates view state.
     */
    private fun onCycleEnd(termView: DottedProgressView) {
        termView.updateAnimation()
    }

    /**
     * Redraws view and updates animation progress.
     */
    private fun onRotationUpdate(
        termView: DottedProgressView,
        animation: ValueAnimator
    ) {
        termView.progress = (animation.animatedValue as Float).let { animatedValue ->
            if (termView.forward) {
                animatedValue
            } else {
                // Reversing the value makes progress run from 1 to 0, so the dots turn the other
                // way.
                1 - animatedValue
            }
        }
        termView.invalidate()
    }

    /**
     * Updates dot orbit radius.
     */
    private fun onRadiusUpdate(termView: DottedProgressView, animation: ValueAnimator) {
        termView.radius = animation.animatedValue as Float
        termView.invalidate()
    }
}
