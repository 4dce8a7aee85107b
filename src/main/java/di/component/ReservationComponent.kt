/*
 * Declares one inject overload per reservation presenter, so Kotlin picks the overload from the
 * argument's static type, and the nested Builder's build returns the component that those calls go
 * through.
 */
package di.component

import app.reservation2.ReservationFinishPresenter
import app.reservation2.ReservationStartPresenter
import app.reservation2.ReservationStepPresenter
import app.reservation2.ReservationSuccessPresenter

/**
 * Injects the reservation flow presenters: start, step, finish and success.
 */
interface ReservationComponent {
    fun inject(presenter: ReservationFinishPresenter)

    fun inject(presenter: ReservationStepPresenter)

    fun inject(presenter: ReservationStartPresenter)

    fun inject(presenter: ReservationSuccessPresenter)

    interface Builder {
        fun build(): ReservationComponent
    }
}
