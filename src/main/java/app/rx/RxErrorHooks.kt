/*
 * Installs one app-wide RxJava error handler; a later setErrorHandler call replaces the earlier
 * one.
 */
package app.rx

import io.reactivex.plugins.RxJavaPlugins

/**
 * The app's global RxJava error hook: errors that no subscriber can take (RxJavaPlugins.onError)
 * go to [handler].
 */
object RxErrorHooks {

    fun setErrorHandler(handler: (Throwable) -> Unit) {
        RxJavaPlugins.setErrorHandler { handler(it) }
    }
}
