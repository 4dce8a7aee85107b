package app.checkout

import app.rx2.retryAfterDelay
import io.reactivex.Observable
import io.reactivex.ObservableSource

private object RetryOnErrorMapper : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(input: Observable<Throwable>): ObservableSource<*> {
        // The error stream is handed to retryAfterDelay, so the timing and ending of retries follow
        // that helper.
        return input.retryAfterDelay()
    }
}
