/*
 * Forwards each CheckInView call to the attached views through Moxy's command queue, so the
 * presenter can call it whether or not a view is attached. Every method goes through the private
 * apply, which wraps the call in a tagged ViewCommand. The strategy class then decides the
 * command's fate: AddToEndSingleTagStrategy keeps only the newest command with that tag for a view
 * that attaches later, and OneExecutionStateStrategy drops the command once it has been delivered.
 */
package views

import checkin4.CheckInView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

/**
 * The view state of the place chooser of the check-in popup (checkin4.CheckInView): the places shown are kept for a
 * view that attaches later; the chosen place's outcome is delivered once.
 */
class CheckInViewState : MvpViewState<CheckInView>(), CheckInView {

    override fun showOrganization(info: OrganizationCheckInInfo) =
        apply("showOrganization", AddToEndSingleTagStrategy::class.java) { it.showOrganization(info) }

    override fun showCheckInSuccess(info: OrganizationCheckInInfo) =
        apply("showCheckInSuccess", OneExecutionStateStrategy::class.java) { it.showCheckInSuccess(info) }

    /**
     * A newer list replaces the earlier command with the same tag instead of piling up, so a view
     * that attaches later gets only the latest list.
     */
    override fun showOrganizations(organizations: List<OrganizationCheckInInfo>) =
        apply("showOrganizations", AddToEndSingleTagStrategy::class.java) { it.showOrganizations(organizations) }

    override fun showCheckInHistory(info: OrganizationCheckInInfo) =
        apply("showCheckInHistory", OneExecutionStateStrategy::class.java) { it.showCheckInHistory(info) }

    override fun showCheckInFailure(info: OrganizationCheckInInfo) =
        apply("showCheckInFailure", OneExecutionStateStrategy::class.java) { it.showCheckInFailure(info) }

    /**
     * The queue is told first, so the command is stored even when no view is attached and can be
     * replayed on attach. afterApply runs only after live views got the call, which is where a
     * one-shot command leaves the queue.
     */
    private fun apply(tag: String, strategy: Class<out StateStrategy>, call: (CheckInView) -> Unit) {
        val command = object : ViewCommand<CheckInView>(tag, strategy) {
            override fun apply(view: CheckInView) = call(view)
        }
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach(call)
        mViewCommands.afterApply(command)
    }
}
