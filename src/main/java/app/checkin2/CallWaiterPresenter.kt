/*
 * Holds an order id and, when constructed, gets its interactor and resource manager injected from
 * the order component; it defines no view logic of its own.
 */
package app.checkin2

import app.checkin.CheckInWaiterInteractor
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import javax.inject.Inject
import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

class CallWaiterPresenter(private val orderId: String) : BasePresenter<MvpView>() {

    companion object {
    }

    @Inject
    lateinit var orderInteractor: CheckInWaiterInteractor

    @Inject
    lateinit var resourceManager: ResourceManager

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }
}
