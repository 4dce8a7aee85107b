package di.component

import app.organization.presenters.SplitOrderPresenter
import app.organization.presenters.SubOrderWaitingPresenter
import com.redmadrobot.plazius.ui.view.split_order.SplitOrderBottomPanelLayout
import splitorder.OrderSplitPresenter

/**
 * Injects a custom view as well as the split order presenters, so that view gets its fields
 * outside any presenter.
 */
interface SplitOrderComponent {

    fun inject(view: SplitOrderBottomPanelLayout)

    fun inject(presenter: OrderSplitPresenter)

    fun inject(presenter: SplitOrderPresenter)

    fun inject(presenter: SubOrderWaitingPresenter)

    interface Builder {
        fun build(): SplitOrderComponent
    }
}
