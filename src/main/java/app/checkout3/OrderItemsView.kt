/*
 * Declares one callback through which a presenter renders order items from a screen-state object.
 */
package app.checkout3

import app.checkin4.CheckInScreenState
import com.arellomobile.mvp.MvpView

interface OrderItemsView : MvpView {

    fun showItems(state: CheckInScreenState)

}
