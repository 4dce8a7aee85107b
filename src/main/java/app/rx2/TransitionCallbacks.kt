package app.rx2

import android.transition.Transition

/**
 * Transition.TransitionListener that forwards each callback to an optional lambda.
 *
 * @property onStart TransitionListener.onTransitionStart() replacement
 * @property onPause TransitionListener.onTransitionPause() replacement
 * @property onResume TransitionListener.onTransitionResume() replacement
 * @property onEnd TransitionListener.onTransitionEnd() replacement
 * @property onCancel TransitionListener.onTransitionCancel() replacement
 */
class TransitionCallbacks(
        private val onStart: (() -> Unit)? = null,
        private val onPause: (() -> Unit)? = null,
        private val onResume: (() -> Unit)? = null,
        private val onEnd: (() -> Unit)? = null,
        private val onCancel: (() -> Unit)? = null

) : Transition.TransitionListener {

    /**
     * A null lambda makes the override return Unit, so an unset callback does nothing and the
     * Transition argument is never read.
     */
    override fun onTransitionCancel(transition: Transition) = onCancel?.invoke() ?: Unit

    override fun onTransitionEnd(transition: Transition) = onEnd?.invoke() ?: Unit

    override fun onTransitionPause(transition: Transition) = onPause?.invoke() ?: Unit

    override fun onTransitionResume(transition: Transition) = onResume?.invoke() ?: Unit

    override fun onTransitionStart(transition: Transition) = onStart?.invoke() ?: Unit

}
