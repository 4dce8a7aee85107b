package animation

import android.view.animation.Animation

/**
 * [Animation.AnimationListener] with empty methods, to override only the callbacks of interest.
 */
open class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) { /* NO-OP */ }

    override fun onAnimationEnd(animation: Animation?) { /* NO-OP */ }

    override fun onAnimationRepeat(animation: Animation?) { /* NO-OP */ }
}
