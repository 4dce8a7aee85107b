package animation

import android.animation.Animator

/**
 * Lightweight [Animator.AnimatorListener] implementation to override methods of interest only.
 */
open class EmptyAnimatorListener : Animator.AnimatorListener {
    /** Методы Animator.AnimatorListener ------------------------------------------------------------------------------ */
    override fun onAnimationRepeat(animation: Animator) { /* NO-OP */ }

    /**
     * Default no-op so subclasses override only the callbacks they need.
     */
    override fun onAnimationEnd(animation: Animator) { /* NO-OP */ }

    override fun onAnimationCancel(animation: Animator) { /* NO-OP */ }

    override fun onAnimationStart(animation: Animator) { /* NO-OP */ }
}
