/*
 * Bridges optional lambdas to AnimatorListenerAdapter: start and end call them when present, and
 * every other event keeps the adapter's empty body.
 */
package app.rx2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener for the two events its callers want: the end (first, as PlaceLayout passes it) and the
 * start (SnackBar, MainFeedHeaderBehavior).
 */
class SimpleAnimatorListener(
    private val onEnd: (() -> Unit)? = null,
    private val onStart: (() -> Unit)? = null
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    /**
     * Also reached after a cancel, so onEnd runs then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
