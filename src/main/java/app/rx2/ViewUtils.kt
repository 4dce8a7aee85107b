/*
 * View, text and drawable helpers for Android UI code: a list layout animation, input masking,
 * context-to-activity lookup, fade-in and press-scale animations, span appending and drawable
 * tinting. Most helpers work on their own. addPressScaleEffect routes touch events through
 * handleScaleTouch, and fadeInAction wraps fadeIn for Glide's animation API.
 */
package app.rx2

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.animation.ViewPropertyAnimation
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.platius.mobile.R

fun RecyclerView.applyBottomSlideAnimation() {
    val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.recycler_layout_bottom_slide_animation)
    layoutAnimation = animation
}

fun EditText.applyMask(mask: String) {
    // One listener serves as both text watcher and focus listener, so both registrations are
    // needed for it to react to typing and to focus changes.
    val maskWatcher = MaskedTextChangedListener(mask, true, this, null, null)
    this.onFocusChangeListener = maskWatcher
    this.addTextChangedListener(maskWatcher)
}

/**
 * Only one ContextWrapper level is unwrapped: a wrapper whose base context is itself a wrapper
 * yields null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext as? Activity
    else -> null
}

fun View.clearClickState() {
    setOnClickListener(null)
    setForegroundDrawable(null)
}

private fun fadeIn(view: View) {
    // Alpha is set to 0 first so that the 200 ms animation always starts from fully transparent,
    // even if the view was already visible.
    view.alpha = 0f
    val animation = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
    animation.duration = 200L
    animation.start()
}

fun fadeInAction(): ViewPropertyAnimation.Animator = ViewPropertyAnimation.Animator { view -> fadeIn(view) }

fun ViewGroup.getChildViews(): List<View> = (0 until childCount).map { i -> getChildAt(i) }

fun List<View>.applyAlphaIf(value: Float, condition: View.() -> Boolean) {
    // Views that fail the condition are set back to full opacity, so a repeated call leaves no
    // alpha from an earlier one.
    forEach { it.alpha = if (it.condition()) value else 1f }
}

fun View.setForegroundDrawable(drawable: Drawable?) {
    foreground = drawable
}

fun View.addPressScaleEffect() {
    setOnTouchListener { v, event -> handleScaleTouch(v, event) }
}

/**
 * A press grows the view to 102% over 200 ms; UP and CANCEL cancel that animation and scale the
 * view back to 100%. Every branch returns false, leaving the event unconsumed so the view's own
 * touch and click handling still run.
 */
private fun handleScaleTouch(view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            view.animate()
                .scaleY(1.02f)
                .scaleX(1.02f)
                .setDuration(200)
                .start()
            return false
        }
        MotionEvent.ACTION_UP -> {
            view.animate().cancel()
        }
        MotionEvent.ACTION_CANCEL -> {
            view.animate().cancel()
        }
        else -> {
            return false
        }
    }

    view.animate()
        .scaleY(1.0f)
        .scaleX(1.0f)
        .setDuration(200)
        .start()

    return false
}

fun SpannableStringBuilder.appendSpans(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    // begin and end bracket only the newly appended text, so each span covers exactly that text.
    // The exclusive flags keep text appended later outside these spans.
    val begin = length
    append(text)
    val end = length
    spans.forEach { span ->
        setSpan(span, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun Drawable.tintDrawable(color: Int): Drawable {
    // mutate gives this drawable its own state, so the tint does not reach other drawables loaded
    // from the same resource. The mutated drawable is returned, not the wrapper.
    val tintedDrawable = this.mutate()
    val wrappedDrawable = DrawableCompat.wrap(tintedDrawable)
    DrawableCompat.setTint(wrappedDrawable, color)
    return tintedDrawable
}
