/*
 * Creates a visit for an organization with an optional table number, reads the active order alone
 * or paired with a string, gets a MilaLia declared nullable, and cancels the visit, which only
 * completes or fails.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.plazius.model.app.CreateVisitData
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import io.reactivex.Completable
import io.reactivex.Single

interface VisitApi {
    fun createVisit2(organizationId: String, tableNumber: TableNumber?): Single<CreateVisitData>
    fun getMilaLia(): Single<MilaLia?>
    fun getActiveOrder2(): Single<Order>
    fun getOrderWithError(): Single<Pair<Order, String>>
    fun cancelVisit(): Completable
}
