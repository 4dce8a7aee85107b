package viewanimation

import android.animation.ValueAnimator

/**
 * Keeps [ValueAnimator] instances associated with their views
 * and allows to cancel them when need.
 */
class AnimatorCache : ViewKeyedCache<ValueAnimator?>() {

    /**
     * Cancels the animator before removing it; a key mapped to null is left in place.
     */
    override fun releaseKey(key: String?) {
        if (key != null && hasKey(key)) {
            val animator = get(key)
            if (animator != null) {
                animator.cancel()
                removeKey(key)
            }
        }
    }

}
