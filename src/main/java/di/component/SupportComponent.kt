package di.component

import app.reservation2.ReservationFinishPresenter
import app.reservation2.ReservationStartPresenter
import app.reservation2.ReservationStepPresenter
import app.reservation2.ReservationSuccessPresenter

/**
 * Despite its name, it only injects the reservation flow presenters: start, step, finish and
 * success.
 */
interface SupportComponent {
    fun inject(presenter: ReservationFinishPresenter)

    fun inject(presenter: ReservationStepPresenter)

    fun inject(presenter: ReservationStartPresenter)

    fun inject(presenter: ReservationSuccessPresenter)

    interface Builder {
        fun build(): SupportComponent
    }
}
