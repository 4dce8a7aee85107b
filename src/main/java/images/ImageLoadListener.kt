/*
 * Implementers write only onImageLoaded; both Glide callbacks are default methods, and the success
 * one forwards the resource alone. Model, target and cache flags are dropped, so an implementer
 * cannot tell a memory-cache hit from a fresh load.
 */
package images

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide's request listener for callers that only care about a successful load: [onImageLoaded]
 * gets the loaded resource and returns whether it handled putting it into the target (false lets
 * Glide do it). A failed load is left to Glide (its error drawable).
 */
interface ImageLoadListener<T, R> : RequestListener<T, R> {

    fun onImageLoaded(resource: R): Boolean

    override fun onException(e: Exception?, model: T, target: Target<R>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: R,
        model: T,
        target: Target<R>?,
        isFromMemoryCache: Boolean,
        isFirstResource: Boolean
    ): Boolean = onImageLoaded(resource)
}
