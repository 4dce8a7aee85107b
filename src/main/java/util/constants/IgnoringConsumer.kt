/*
 * An RxJava Function that accepts any value, discards it and returns Unit.
 */
package util.constants

import io.reactivex.functions.Function

object IgnoringConsumer : Function<Any, Unit> {
    override fun apply(t: Any) = consume(t)
    fun consume(t: Any) = Unit
}
