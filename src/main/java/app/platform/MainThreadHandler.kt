/*
 * Builds Android Handlers that prefer asynchronous messages, and exposes one main-looper
 * dispatcher created from such a handler. createHandler tries the public factory on P and newer,
 * then a three-argument constructor through reflection, then a plain Handler.
 */
package app.platform

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

class MainThreadHandler private constructor() {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Built eagerly when the companion initializes; any Throwable from creating the handler or
         * the dispatcher leaves this null, so callers must handle null.
         */
        val mainScope: MainThreadBase? = try {
            HandlerBackedDispatcher(createHandler(Looper.getMainLooper(), true))
        } catch (e: Throwable) {
            null
        }

        // Creates an asynchronous handler when requested and available, otherwise a regular one.
        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (async) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, looper) as Handler
                }

                // A missing constructor is swallowed and falls through to the plain Handler; other
                // reflection errors propagate to the caller.
                try {
                    val ctor = Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                        )
                    return ctor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                }
            }

            // Falls back to a regular non-async handler.
            return Handler(looper)
        }
    }
}
