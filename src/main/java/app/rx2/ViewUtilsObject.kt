/*
 * Member forms of the view helpers, mostly one-line delegates. Two have bodies of their own: a tap
 * debounce built on a touch listener and a RecyclerView setup for paged lists.
 */
package app.rx2

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.request.animation.ViewPropertyAnimation

/**
 * `ViewUtils.x(...)`: view helpers of ViewUtils.kt called through an object.
 */
object ViewUtils {

    fun addPressScaleEffect(view: View) = view.addPressScaleEffect()

    fun fadeInAction(): ViewPropertyAnimation.Animator = app.rx2.fadeInAction()

    fun applyInsets(view: View) = view.applyWindowInsets()

    /** A reused item view without the click listener and foreground of its last bind. */
    fun resetView(view: View) = view.clearClickState()

    /** An item view that scales a little while pressed. */
    fun setupItemView(view: View) = view.addPressScaleEffect()

    /** The drawable tinted with the colour (WalletDataProducer's bonus icons). */
    fun tint(drawable: Drawable, color: Int): Drawable = drawable.tintDrawable(color)
    /**
     * Lets the view's click listener through at most once in [interval] ms: a tap that ends sooner
     * after the last one is dropped.
     */
    fun setClickDebounceWrapper(view: View, interval: Long = 750L) {
        // Kept in the closure, so each wrapped view has its own; elapsedRealtime counts from boot,
        // so the first tap passes.
        var lastTapTime = 0L
        view.setOnTouchListener { v, event ->
            if (event.actionMasked != MotionEvent.ACTION_UP) return@setOnTouchListener false
            val now = SystemClock.elapsedRealtime()
            // Consuming ACTION_UP stops the click, and a dropped tap leaves lastTapTime unchanged.
            // With 750 ms and taps at 1000, 1500 and 1800 ms, 1500 is dropped and 1800 passes.
            if (now - lastTapTime < interval) {
                v.isPressed = false
                true
            } else {
                lastTapTime = now
                false
            }
        }
    }

    /** A paged list: rows keep their size, and a row rebound in place (a footer turning from error to loading) does not flash. */
    fun setupRecycler(recyclerView: RecyclerView) {
        // A fixed size means adapter changes do not make the RecyclerView relayout itself.
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
