/*
 * Hosts a screen's content inside a bottom sheet that slides over a dimmed, fullscreen window.
 * onCreate builds the frame, inflates the subclass layout from contentViewId into the sheet
 * container and hands it to initViews. It then sizes the sheet after the first layout pass in
 * updatePeekHeight. Back presses and the close button hide the sheet; the behavior callback then
 * sees the sheet leaving and calls closeScreen, which fades the backdrop out and finishes the
 * activity. screenClosing is shared by these paths so the close sequence runs once, and subclasses
 * observe movement through the onSlide and onStateChanged hooks.
 */
package ru.evnovel.guestapp.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.rx2.DimenUtils
import app.rx2.getStatusBarHeight
import app.rx2.makeInvisible
import app.rx2.setVisibleIf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.ui.view.RoundedCornersFrameLayout
import ru.platius.mobile.R

/**
 * Базовый класс для Activity, которые должны содержать половинчатый экран вида BottomSheet
 * Автоматически добавляет нужные свойства окну.
 */
abstract class BottomSheetActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything reads it. Subclasses may replace it, but other classes
     * can only read it.
     */
    lateinit var behavior: BottomSheetBehavior<RoundedCornersFrameLayout>
        protected set

    enum class CloseButtonState {
        /**
         * Кнопка будет находиться внутри контейнера
         */
        INSIDE_CONTAINER,

        /**
         * Кнопка будет находиться над [BottomSheetBehavior] в верхней части экрана
         */
        OUTSIDE_CONTAINER,

        /**
         * Кнопка будет отсутствовать.
         */
        NONE
    }

    /**
     * Set by closeScreen. It stops both the hidden-state check and the slide check from starting
     * the close sequence again.
     */
    private var screenClosing = false

    /**
     * Если тут задать [String], то он будет показан в заголовке
     */
    open var title: String? = null

    abstract fun initViews(view: View)

    /**
     * Decides the close button's visibility, gravity and icon. It also decides whether the sheet's
     * top corners round while sliding, and how updatePeekHeight measures the sheet.
     */
    open val closeButtonState: CloseButtonState = CloseButtonState.NONE

    /**
     * Back never goes to the default handling directly: it hides the sheet, and the activity
     * finishes once the sheet is seen leaving.
     */
    override fun onBackPressed() {
        closeBottomSheet()
    }

    /**
     * Метод, вызываемый во время скролла [BottomSheetBehavior]
     * @param bottomSheet BottomSheet
     * @param slideOffset Положение BottomSheet на экране
     */
    open fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * Метод, вызываемый при изменении [BottomSheetBehavior.getState]
     * @param bottomSheet BottomSheet
     * @param newState Новое состояние нижней шторки
     */
    open fun onStateChanged(bottomSheet: View, newState: Int) {}

    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        private var currentState = STATE_EXPANDED
        private var lastOffset = -1f

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            var slideOffset = slideOffset
            // A NaN offset is treated as fully expanded.
            if (slideOffset.isNaN()) {
                slideOffset = 1f
            }
            this@BottomSheetActivity.onSlide(bottomSheet, slideOffset)
            if (closeButtonState == CloseButtonState.INSIDE_CONTAINER) {
                // Corners stay at DEFAULT_RADIUS up to an offset of 0.7, then shrink linearly to
                // zero at full expansion. At 0.85 the radius is half of DEFAULT_RADIUS, and
                // anything under 1 px is flattened to 0.
                val curRadius = if (slideOffset > SLIDE_OFFSET_THRESHOLD) {
                    DEFAULT_RADIUS * (1f - slideOffset) / (1f - SLIDE_OFFSET_THRESHOLD)
                } else DEFAULT_RADIUS
                updateContainerRadius(if (curRadius >= 1f) curRadius else 0f)
            }
            // Closing starts early, without waiting for STATE_HIDDEN, when a settling sheet moves
            // down past halfway between collapsed and hidden.
            if (currentState == STATE_SETTLING && isBottomSheetGoingHiding(slideOffset, lastOffset)) {
                closeScreen()
            }
            lastOffset = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            this@BottomSheetActivity.onStateChanged(bottomSheet, newState)
            currentState = newState
            // Reaching STATE_HIDDEN closes the screen unless the slide check has already done so.
            if (!screenClosing && currentState == STATE_HIDDEN) {
                closeScreen()
            }
        }
    }

    /**
     * Сворачивает нижний экран и скрывает кнопку закрытия
     */
    protected fun closeBottomSheet() {
        findViewById<ImageButton>(R.id.bottom_container_close_button).makeInvisible()
        // Hideable must be on first, otherwise the behavior does not accept STATE_HIDDEN.
        behavior.isHideable = true
        behavior.state = STATE_HIDDEN
    }

    /**
     * Slide offsets run from -1 when hidden, through 0 when collapsed, to 1 when expanded, so -0.5
     * is halfway down toward hidden.
     */
    private fun isBottomSheetGoingHiding(slideOffset: Float, lastSlideOffset: Float): Boolean =
        !screenClosing && slideOffset < lastSlideOffset && slideOffset <= CLOSE_OFFSET_THRESHOLD

    private fun updateContainerRadius(radius: Float) {
        val container = findViewById<RoundedCornersFrameLayout>(R.id.bottom_container_view)
        container.setTopRadius(radius)
    }

    /**
     * Этот метод вызовется перед закрытием экрана при сворачивании
     */
    open fun onScreenClosingByCollapse() {}

    private fun closeScreen() {
        onScreenClosingByCollapse()
        findViewById<ImageButton>(R.id.bottom_container_close_button).makeInvisible()
        fadeViewBackground(window.decorView, false) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        screenClosing = true
    }

    /**
     * Плавно затемняет или осветляет фон [decorView]
     */
    private fun fadeViewBackground(decorView: View, fadeIn: Boolean, onComplete: () -> Unit = {}) {
        val color = ContextCompat.getColor(this, R.color.black_90pc)
        val animator = if (fadeIn) {
            ValueAnimator.ofArgb(0, color)
        } else ValueAnimator.ofArgb(color, 0)
        animator.apply {
            addUpdateListener {
                decorView.setBackgroundColor(it.animatedValue as Int)
                // onComplete runs from the update at fraction 1, the final frame, so finish in
                // closeScreen waits for the full fade.
                if (animatedFraction == 1f) {
                    onComplete()
                }
            }
            duration = ANIMATION_DURATION
            start()
        }
        if (!fadeIn) {
            findViewById<TextView>(R.id.bottom_container_title).animate().setDuration(100L).alpha(0f)
        }
    }

    /**
     * Final so every subclass gets the same container setup; subclasses supply contentViewId and
     * initViews instead.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottomsheet_container)
        // Lets the layout draw under the status bar, which is why the title and close button get
        // the status bar height as top margin.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_container_view))
        behavior.setBottomSheetCallback(behaviorCallback)
        // The sheet starts collapsed with zero peek height, so it stays off screen until
        // updatePeekHeight raises it.
        behavior.peekHeight = 0
        behavior.state = STATE_COLLAPSED

        // Добавление заголовка, если он есть
        title?.let { findViewById<TextView>(R.id.bottom_container_title).text = it }
        (findViewById<TextView>(R.id.bottom_container_title).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            resources.getStatusBarHeight()

        // Добавление кнопки закрытия
        with(findViewById<ImageButton>(R.id.bottom_container_close_button)) {
            // Only NONE hides the button. INSIDE_CONTAINER gives it BOTTOM gravity and the icon
            // with a background; OUTSIDE_CONTAINER gives it TOP gravity and the white icon.
            setVisibleIf(closeButtonState != CloseButtonState.NONE)
            (layoutParams as CoordinatorLayout.LayoutParams).let {
                it.gravity =
                    if (closeButtonState == CloseButtonState.INSIDE_CONTAINER) Gravity.BOTTOM else Gravity.TOP
                it.topMargin = resources.getStatusBarHeight()
            }
            setOnClickListener { closeBottomSheet() }

            setImageResource(
                if (closeButtonState == CloseButtonState.INSIDE_CONTAINER)
                    R.drawable.ic_close_with_bg
                else R.drawable.ic_close_white
            )
        }

        // contentViewId must be non-null here. The inflated layout becomes the container's first
        // child, which updatePeekHeight measures.
        val contentLayout: View = View.inflate(this, contentViewId!!, findViewById(R.id.bottom_container_view))
        initViews(contentLayout)

        fadeViewBackground(window.decorView, true)

        /*
         * Задаём BottomSheet высоту в зависимости от контента
         */
        val container: RoundedCornersFrameLayout = findViewById(R.id.bottom_container_view)
        // Runs once: heights are known only after the first layout pass, and the listener removes
        // itself so later layouts do not resize the sheet.
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updatePeekHeight()
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Two outcomes. If the sheet is taller than its content, peek height animates from 0 to the
     * content height. Otherwise peek is set to 70% of the available height and the sheet expands.
     * For example, a target of 1000 px with 1200 px of content gives a peek of 700 px and
     * STATE_EXPANDED.
     */
    internal fun updatePeekHeight() {
        /*
         * Важно, если меняется что-то в макете [RoundedCornersFrameLayout], то меняй и тут
         */
        val targetHeight: Int
        if (closeButtonState == CloseButtonState.INSIDE_CONTAINER) {
            targetHeight = findViewById<RoundedCornersFrameLayout>(R.id.bottom_container_view).height
        } else {
            val marginTopOfCloseButton = findViewById<ImageButton>(R.id.bottom_container_close_button)
                .let {
                    (it.layoutParams as CoordinatorLayout.LayoutParams).topMargin
                }
            // Outside the container, the button and its top margin take space above the sheet, so
            // they are subtracted and the sheet is shrunk to fit.
            targetHeight = findViewById<RoundedCornersFrameLayout>(R.id.bottom_container_view).height -
                    findViewById<ImageButton>(R.id.bottom_container_close_button).height -
                    marginTopOfCloseButton
            findViewById<RoundedCornersFrameLayout>(R.id.bottom_container_view).layoutParams.height = targetHeight
        }

        val visibleContentHeight = findViewById<RoundedCornersFrameLayout>(R.id.bottom_container_view)
            .getChildAt(0).height
        val containerIsHighThanContent = targetHeight > visibleContentHeight
        val finalHeight =
            if (containerIsHighThanContent) {
                visibleContentHeight
            } else targetHeight
        val posBeforeStateApplicationInPercents =
            if (containerIsHighThanContent) {
                1f
            } else 0.7f

        val resultPose = (finalHeight * posBeforeStateApplicationInPercents).toInt()
        if (!containerIsHighThanContent) {
            behavior.setPeekHeight(resultPose)
            behavior.state = STATE_EXPANDED
        } else {
            // ObjectAnimator drives behavior.setPeekHeight through the property name, so the sheet
            // rises smoothly.
            val peekHeightAnimation = ObjectAnimator.ofInt(behavior, "peekHeight", 0, resultPose)
            peekHeightAnimation.duration = ANIMATION_DURATION
            peekHeightAnimation.interpolator = AccelerateDecelerateInterpolator()
            peekHeightAnimation.start()
        }
    }

    private companion object {
        val DEFAULT_RADIUS = DimenUtils.dpToPxFloat(16)

        const val SLIDE_OFFSET_THRESHOLD = 0.7f

        const val CLOSE_OFFSET_THRESHOLD = -0.5f

        /**
         * Shared by the backdrop fade and the peek height animation, in milliseconds.
         */
        const val ANIMATION_DURATION = 300L
    }
}
