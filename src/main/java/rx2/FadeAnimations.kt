/*
 * Animates a view's alpha with a ValueAnimator and runs a callback when it ends.
 */
package rx2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Fades the view in from transparent ([show]) or out from its current alpha over [duration] ms, then runs [action] (also when the
 * animation is cancelled). The animator is started and returned, so the caller can cancel it.
 */
fun View.animateFade(show: Boolean, duration: Long, action: () -> Unit = {}): ValueAnimator {
    // Fading in always starts at 0, even if the view is already partly visible. Fading out starts
    // from the current alpha, so a view at 0.4 goes from 0.4 to 0 over the full duration.
    val animator = if (show) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(alpha, 0f)
    animator.duration = duration
    // Only alpha changes; visibility is untouched, so a faded-out view still takes its layout
    // space.
    animator.addUpdateListener { alpha = it.animatedValue as Float }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    })
    animator.start()
    return animator
}
