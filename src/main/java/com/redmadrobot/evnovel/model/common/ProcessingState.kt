/*
 * Tracks an operation's in-progress flag, optional error and optional result, and default() yields
 * an idle state with neither an error nor a result.
 */
package com.redmadrobot.evnovel.model.common

/**
 * Common class to store processing state and (optional) error and result
 */
data class ProcessingState<Result> (
    val isProcessing: Boolean = false,
    val error: Throwable? = null,
    val result: Result? = null
) {
    /**
     * Maps only the result and keeps the flag and error as they are; a null result stays null and
     * convert is not called.
     */
    fun <R> convertToState(convert: (Result) -> R): ProcessingState<R> =
        ProcessingState(
            isProcessing = this.isProcessing,
            error = this.error,
            result = this.result?.let { convert(it) }
        )

    companion object {
        fun <T> default(): ProcessingState<T> =
            ProcessingState()
    }
}
