/*
 * The app's fixed pair of Rx schedulers, so chains pick their threads through these two functions.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's schedulers: background work on the io pool, results observed on the main thread.
 */
object AppSchedulers {

    fun background(): Scheduler = Schedulers.io()

    fun observeScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
