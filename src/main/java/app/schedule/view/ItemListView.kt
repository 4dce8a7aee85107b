/*
 * View contract for showing a reservation finish item, with empty, progress, retry, error and
 * close states.
 */
package app.schedule.view

import app.reservation.ReservationFinishData
import com.arellomobile.mvp.MvpView

interface ItemListView : MvpView {

    fun showItem(item: ReservationFinishData)

    fun showEmptyState()

    fun showProgress()

    fun close()

    fun showRetry()

    fun hideProgress()

    fun showError(errorMessage: String)
}
