/*
 * Adapts an Animator listener to optional lambdas. Each of the five lifecycle events runs its
 * matching callback if one was passed and does nothing otherwise, so callers supply only the
 * events they need.
 */
package app.rx2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorCallbackAdapter(
    private val startCallback: (() -> Unit)? = null,
    private val pauseCallback: (() -> Unit)? = null,
    private val resumeCallback: (() -> Unit)? = null,
    private val endCallback: (() -> Unit)? = null,
    private val cancelCallback: (() -> Unit)? = null
) : AnimatorListenerAdapter() {
    /**
     * The elvis to Unit keeps each override returning Unit when its callback is null.
     */
    override fun onAnimationCancel(animation: Animator) = cancelCallback?.invoke() ?: Unit
    override fun onAnimationEnd(animation: Animator) = endCallback?.invoke() ?: Unit
    override fun onAnimationPause(animation: Animator) = pauseCallback?.invoke() ?: Unit
    override fun onAnimationResume(animation: Animator) =  resumeCallback?.invoke() ?: Unit
    override fun onAnimationStart(animation: Animator) = startCallback?.invoke() ?: Unit
}
