package viewanimation

import android.graphics.drawable.TransitionDrawable

/**
 * Keeps a [TransitionDrawable] instance associated with a view it is applied for
 * and allows to release the transition when need.
 */
class TransitionCache : ViewKeyedCache<TransitionDrawable?>() {

    /**
     * Resets the drawable to its first layer, then removes it; a key mapped to null is left in
     * place.
     */
    override fun releaseKey(key: String?) {
        if (key != null && hasKey(key)) {
            val drawable = get(key)
            if (drawable != null) {
                drawable.resetTransition()
                removeKey(key)
            }
        }
    }

}
