package di.component

import app.organization.presenters.SplitOrderPresenter
import app.organization.presenters.SubOrderWaitingPresenter
import app.splitorder2.CloseSplitOrderDialog
import com.redmadrobot.plazius.ui.view.split_order.SplitOrderBottomPanelLayout

/**
 * Injects a custom view and a dialog as well as the split order presenters, so that view gets its
 * fields outside any presenter.
 */
interface SplitOrderComponent {

    fun inject(view: SplitOrderBottomPanelLayout)

    fun inject(dialog: CloseSplitOrderDialog)

    fun inject(presenter: SplitOrderPresenter)

    fun inject(presenter: SubOrderWaitingPresenter)

    interface Builder {
        fun build(): SplitOrderComponent
    }
}
