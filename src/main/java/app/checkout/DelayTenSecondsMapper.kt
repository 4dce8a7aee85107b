/*
 * Shifts each item and the completion of the input stream ten seconds later; errors are not
 * delayed, as this RxJava delay overload works.
 */
package app.checkout

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

private object DelayTenSecondsMapper : (Observable<Any?>) -> ObservableSource<*> {
    override fun invoke(input: Observable<Any?>): ObservableSource<*> {
        return input.delay(10L, TimeUnit.SECONDS)
    }
}
