package app.checkout

import app.rx2.delayEmission
import io.reactivex.Observable
import io.reactivex.ObservableSource

private object RetryOnErrorMapper : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(input: Observable<Throwable>): ObservableSource<*> {
        // The error stream is handed to delayEmission, so the timing and ending of retries follow
        // that helper.
        return delayEmission<Any?>(input)
    }
}
