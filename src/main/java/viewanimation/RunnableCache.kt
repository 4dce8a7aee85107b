package viewanimation

/**
 * Keeps a [CancelableRunnable] instance associated with a view it is targeted for
 * and allows to deactivate it when need.
 */
class RunnableCache : ViewKeyedCache<CancelableRunnable?>() {

    /**
     * Deactivates the runnable before removing it; a key mapped to null is left in place.
     */
    override fun releaseKey(key: String?) {
        if (key != null && hasKey(key)) {
            val runnable = get(key)
            if (runnable != null) {
                runnable.deactivate()
                removeKey(key)
            }
        }
    }

}
