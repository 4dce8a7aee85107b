/*
 * Routes all logging through Timber. Object methods either log straight to Timber or build a
 * TaggedLogger, and most names are aliases of a few bodies. A non-throwable message is converted
 * with toString, so null logs as the text "null".
 */
package logging

import timber.log.Timber

/**
 * The app's log: a thin face over Timber. `Logger.tag(TAG)` gives a [TaggedLogger]; a Throwable is
 * logged as an error with its stack trace, anything else as a debug message.
 */
object Logger {

    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

    fun withTag(tag: String): TaggedLogger = TaggedLogger(tag)

    /**
     * e(tag) logs nothing; like tag and withTag, it only returns a tagged logger.
     */
    fun e(tag: String): TaggedLogger = TaggedLogger(tag)

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logError(tag: String, throwable: Throwable) = Timber.tag(tag).e(throwable)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun error(tag: String, throwable: Throwable) = Timber.tag(tag).e(throwable)

    fun debug(message: Any?) = TaggedLogger(null).debug(message)

    fun log(tag: String, message: Any?) = TaggedLogger(tag).log(message)

    class TaggedLogger(private val tag: String?) {

        // Timber.tag sets a tag for the next log call only, so tree() is called anew for every
        // message.
        private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.asTree()

        // A Throwable goes to e with its stack trace even through d or debug; anything else logs
        // at debug level.
        fun log(message: Any?) = when (message) {
            is Throwable -> tree().e(message)
            else -> tree().d(message.toString())
        }

        fun d(message: Any?) = log(message)

        fun debug(message: Any?) = log(message)

        fun info(message: Any?) = when (message) {
            is Throwable -> tree().i(message)
            else -> tree().i(message.toString())
        }

        fun w(message: Any?) = when (message) {
            is Throwable -> tree().w(message)
            else -> tree().w(message.toString())
        }

        fun e(message: Any?) = when (message) {
            is Throwable -> tree().e(message)
            else -> tree().e(message.toString())
        }

        fun e(throwable: Throwable, message: String) = tree().e(throwable, message)

        fun error(message: Any?) = e(message)

        fun logError(throwable: Throwable) = tree().e(throwable)

        fun logException(throwable: Any?) = e(throwable)

        fun logThrowable(throwable: Throwable) = tree().e(throwable)

        fun stack(throwable: Throwable) = tree().e(throwable)
    }
}
