/*
 * View contract that shows reservation success details and can close.
 */
package app.schedule.view

import app.reservation.ReservationSuccessData
import com.arellomobile.mvp.MvpView

interface ItemDetailsView : MvpView {

    fun showDetails(item: ReservationSuccessData)

    fun close()
}
