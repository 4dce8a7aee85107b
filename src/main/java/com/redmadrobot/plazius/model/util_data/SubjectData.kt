/*
 * Wraps one outcome of an operation. Create it with of or error, then test it with hasError and
 * read it with error or getResult. Alternatively, unwrap it with getOrFall, which rethrows the
 * stored Throwable itself, or hand it to one of two callbacks through process.
 */
package com.redmadrobot.plazius.model.util_data

// Holds either a result or an error, never both and never neither
data class SubjectData<T> constructor(private val result: T? = null,
                                      private val exception: Throwable? = null) {

    init {
        if (result == null && exception == null) {
            throw IllegalArgumentException("both argument of SubjectData are null")
        }
        if (result != null && exception != null) {
            throw IllegalArgumentException("both argument of SubjectData are not null")
        }
    }

    fun hasError(): Boolean {
        return exception != null
    }

    /**
     * Call only after hasError() is true; otherwise the !! throws NullPointerException.
     */
    val error: Throwable
        get() = exception!!

    val resultOrNull: T?
        get() = result

    fun getResult(): T = result!!

    fun getOrFall(): T {
        if (hasError()) {
            throw error
        } else {
            return getResult()
        }
    }

    fun process(success: (result: T) -> Unit, error: (error: Throwable) -> Unit) {
        if (hasError()) {
            error(this.error)
        } else {
            success(getResult())
        }
    }

    companion object {
        /**
         * A null result fails the init check, because both fields would then be null.
         */
        fun <T> of(result: T): SubjectData<T> = SubjectData(result, null)

        fun <T> error(exception: Throwable): SubjectData<T> = SubjectData<T>(null, exception)
    }

}
