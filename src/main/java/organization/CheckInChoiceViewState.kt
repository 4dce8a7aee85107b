/*
 * Records each check-in choice as a Moxy view command and forwards it to the attached views. Every
 * command here uses OneExecutionStateStrategy, so each is delivered only once: right away to
 * attached views, or, if none are attached, to the next view that attaches, after which it is
 * dropped.
 */
package organization

import app.organization.checkin.CheckInChoiceView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

/**
 * The view state of the place's check-in choices (CheckInChoiceView): the choices shown are kept for a view that
 * attaches later; the chosen way of check-in is opened once.
 */
class CheckInChoiceViewState : MvpViewState<CheckInChoiceView>(), CheckInChoiceView {

    override fun showQrCheckIn(info: OrganizationCheckInInfo) =
        apply("showQrCheckIn", OneExecutionStateStrategy::class.java) { it.showQrCheckIn(info) }

    override fun showChequeCheckIn(info: OrganizationCheckInInfo) =
        apply("showChequeCheckIn", OneExecutionStateStrategy::class.java) { it.showChequeCheckIn(info) }

    override fun showGiftCheckIn(info: OrganizationCheckInInfo) =
        apply("showGiftCheckIn", OneExecutionStateStrategy::class.java) { it.showGiftCheckIn(info) }

    override fun showTableCheckIn(info: OrganizationCheckInInfo) =
        apply("showTableCheckIn", OneExecutionStateStrategy::class.java) { it.showTableCheckIn(info) }

    override fun showPhoneCheckIn(info: OrganizationCheckInInfo) =
        apply("showPhoneCheckIn", OneExecutionStateStrategy::class.java) { it.showPhoneCheckIn(info) }

    /**
     * Wraps call in a ViewCommand under tag so Moxy can replay it later. The replayed command and
     * the direct forwarding run the same lambda, so both behave alike.
     */
    private fun apply(tag: String, strategy: Class<out StateStrategy>, call: (CheckInChoiceView) -> Unit) {
        val command = object : ViewCommand<CheckInChoiceView>(tag, strategy) {
            override fun apply(view: CheckInChoiceView) = call(view)
        }
        mViewCommands.beforeApply(command)
        // With no view attached, the method returns before afterApply, so the command stays
        // queued. For example, showQrCheckIn called before any view attaches runs once on the
        // first view to attach.
        if (hasNotView()) return
        mViews.forEach(call)
        mViewCommands.afterApply(command)
    }
}
