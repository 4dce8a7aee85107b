/*
 * Turns Animation.AnimationListener into a single end callback and ignores start and repeat
 * events.
 */
package app.ui.animation

import android.view.animation.Animation

class AnimationEndListener(private val onEndAction: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) = onEndAction()

    override fun onAnimationStart(animation: Animation?) = Unit
}
