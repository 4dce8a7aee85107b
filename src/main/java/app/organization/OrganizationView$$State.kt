/*
 * Relays presenter calls to every attached OrganizationView while recording each one as a command,
 * so a view attaching later can be brought up to date. Nine calls map one-to-one to nine inner
 * command classes. All but the error command replace only an earlier command of their own class.
 * Paired calls such as showStub and hideStub therefore coexist in the queue and replay in the
 * order of their latest calls.
 */
package app.organization

import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

/**
 * View state of OrganizationView: the list, the map's places and the user's location shown are kept for a view
 * that attaches later (the last of each kind); an error message is shown once.
 */
class `OrganizationView$$State` : MvpViewState<OrganizationView>(), OrganizationView {

    override fun showLoading() {
        val command: ViewCommand<OrganizationView> = ShowLoadingCommand()
        // Queued before the attachment check, so the call is remembered even with no view
        // attached; the early return then skips both the live delivery and afterApply.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        // Runs only after every view has the call. AddToEndSingleStrategy leaves the queue
        // unchanged at this step, whereas for ShowErrorCommand this step removes the command.
        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command: ViewCommand<OrganizationView> = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideStub() {
        // HideStubCommand does not remove a queued ShowStubCommand. After showStub, hideStub,
        // showStub, the queue holds HideStub then ShowStub, so a late view ends with the stub
        // shown.
        val command: ViewCommand<OrganizationView> = HideStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideStub()
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(error: String) {
        // One-shot: an error raised while detached is shown once to the next view, and an error
        // already shown live is not repeated on a later attach.
        val command: ViewCommand<OrganizationView> = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(error)
        }
        mViewCommands.afterApply(command)
    }

    override fun showContent(items: List<AdapterItem<OrganizationInfo>>) {
        // The command holds the list object passed in, with no copy made here, and a new
        // showContent replaces the previous ShowContentCommand.
        val command: ViewCommand<OrganizationView> = ShowContentCommand(items)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContent(items)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideContent() {
        // Like the stub pair, showContent and hideContent are separate classes, so a late view
        // replays both in the order of their latest calls.
        val command: ViewCommand<OrganizationView> = HideContentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideContent()
        }
        mViewCommands.afterApply(command)
    }

    override fun showMapOrganizations(organizations: List<OrganizationMapInfo>) {
        // Each map list replaces the previous ShowMapOrganizationsCommand. An empty list replaces
        // it too, so a late view then receives the empty list.
        val command: ViewCommand<OrganizationView> = ShowMapOrganizationsCommand(organizations)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showMapOrganizations(organizations)
        }
        mViewCommands.afterApply(command)
    }

    override fun showUserLocation(location: Location) {
        // Only the latest Location stays queued for replay; an earlier one is dropped when a new
        // one is recorded.
        val command: ViewCommand<OrganizationView> = ShowUserLocationCommand(location)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showUserLocation(location)
        }
        mViewCommands.afterApply(command)
    }

    override fun clearState() {
        // ClearStateCommand sits in the queue beside the others instead of removing them. A late
        // view therefore replays clearState among the rest by call order, not as a reset of the
        // queue.
        val command: ViewCommand<OrganizationView> = ClearStateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearState()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand
    /**
     * The strategy matches commands by class, so the tag string passed here does not affect which
     * commands get replaced.
     */
    internal constructor() : ViewCommand<OrganizationView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.showLoading()
        }
    }

    inner class ShowStubCommand
    internal constructor() : ViewCommand<OrganizationView>("showStub", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.showStub()
        }
    }

    inner class HideStubCommand
    internal constructor() : ViewCommand<OrganizationView>("hideStub", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.hideStub()
        }
    }

    inner class ShowErrorCommand
    internal constructor(
        val error: String
    ) : ViewCommand<OrganizationView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.showError(error)
        }
    }

    inner class ShowContentCommand
    internal constructor(
        val items: List<AdapterItem<OrganizationInfo>>
    ) : ViewCommand<OrganizationView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.showContent(items)
        }
    }

    inner class HideContentCommand
    internal constructor() : ViewCommand<OrganizationView>("hideContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.hideContent()
        }
    }

    inner class ShowMapOrganizationsCommand
    internal constructor(
        val organizations: List<OrganizationMapInfo>
    ) : ViewCommand<OrganizationView>("showMapOrganizations", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.showMapOrganizations(organizations)
        }
    }

    inner class ShowUserLocationCommand
    internal constructor(
        val location: Location
    ) : ViewCommand<OrganizationView>("showUserLocation", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.showUserLocation(location)
        }
    }

    inner class ClearStateCommand
    internal constructor() : ViewCommand<OrganizationView>("clearState", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrganizationView) {
            view.clearState()
        }
    }
}
