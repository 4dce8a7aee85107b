/*
 * Gives presenters one background scheduler. Unlike AppSchedulers.background, it is the CPU-bound
 * computation pool rather than io.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that presenters hand work to: background work (mapping lists for the screen) runs
 * on the computation pool.
 */
object SchedulerProvider {

    fun background(): Scheduler = Schedulers.computation()
}
