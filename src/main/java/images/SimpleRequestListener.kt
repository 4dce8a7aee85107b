/*
 * Subclasses implement only the one-argument onResourceReady, an overload of Glide's five-argument
 * callback, which forwards just the resource and drops model, target and cache flags.
 */
package images

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide's request listener for callers that only act on a loaded resource: [onResourceReady]
 * returns whether it put the resource into the target itself (false lets Glide do it). A failed
 * load is left to Glide.
 */
abstract class SimpleRequestListener<T, R> : RequestListener<T, R> {

    abstract fun onResourceReady(resource: R): Boolean

    override fun onException(e: Exception?, model: T, target: Target<R>?, isFirstResource: Boolean): Boolean = false

    /**
     * Overload resolution sends this call to the abstract one-argument method, not back to this
     * one, so there is no recursion.
     */
    override fun onResourceReady(
        resource: R,
        model: T,
        target: Target<R>?,
        isFromMemoryCache: Boolean,
        isFirstResource: Boolean
    ): Boolean = onResourceReady(resource)
}
