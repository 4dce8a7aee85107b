/*
 * Queues each location-detection call as a command and forwards it to every attached view, so the
 * screen can be rebuilt when a view attaches again. The commands use three strategies. Loading and
 * error states pile up in order, and dialog and settings commands keep only their newest copy.
 * Permission requests, ApiException handling and the switch to manual choice are one-shot.
 * One-shot commands stay in the queue only until a view has run them, which stops a permission
 * prompt or a screen switch from repeating on every reattach.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.evnovel.guestapp.dto.LocationState

class `AutoLocationDetectView$$State` : MvpViewState<AutoLocationDetectView>(), AutoLocationDetectView {

    override fun showLoadingState() {
        val command = ShowLoadingStateCommand()
        // The command enters the queue before any view sees it, and its strategy decides at this
        // point whether older entries are dropped.
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLoadingState()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorState() {
        val command = ShowErrorStateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorState()
        }

        mViewCommands.afterApply(command)
    }

    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so a one-shot permission
        // request stays queued and runs when the next view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.requestLocationPermission()
        }

        // For OneExecutionStateStrategy this drops the command from the queue, because the
        // attached views have just run it. For the other strategies the queue is left as it is.
        mViewCommands.afterApply(command)
    }

    override fun resolveApiException(apiException: ApiException) {
        // If no view is attached, the exception waits in the queue and is resolved by the first
        // view to attach.
        val command = ResolveApiExceptionCommand(apiException)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.resolveApiException(apiException)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        // mode is kept on the command. A later call replaces the queued one, so a reattached view
        // sees only the most recent mode.
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSettingsScreen(mode)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToChooseLocationScreen(externalAction: ExternalAction?) {
        // externalAction may be null, and it is stored and passed through unchanged.
        val command = SwitchToChooseLocationScreenCommand(externalAction)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToChooseLocationScreen(externalAction)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        // Showing dialogs for two states before any view attaches leaves one command, and the
        // attaching view sees only the second state.
        val command = ShowLocationDialogCommand(locationState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLocationDialog(locationState)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Dialogs and settings use AddToEndSingleStrategy, so only the newest of each name is replayed.
     * Permission requests, screen switches and API exception handling use OneExecutionStateStrategy,
     * so each is applied once.
     */
    inner class ShowLocationDialogCommand(
            val locationState: LocationState
    ) : ViewCommand<AutoLocationDetectView>("showLocationDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AutoLocationDetectView) {
            view.showLocationDialog(locationState)
        }
    }

    inner class SwitchToChooseLocationScreenCommand(
            val externalAction: ExternalAction?
    ) : ViewCommand<AutoLocationDetectView>("switchToChooseLocationScreen", OneExecutionStateStrategy::class.java) {
        /**
         * Once a view has applied the switch, a view attaching later does not switch screens
         * again.
         */
        override fun apply(view: AutoLocationDetectView) {
            view.switchToChooseLocationScreen(externalAction)
        }
    }

    inner class ShowSettingsScreenCommand(
            val mode: MapSettingsMode
    ) : ViewCommand<AutoLocationDetectView>("showSettingsScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AutoLocationDetectView) {
            view.showSettingsScreen(mode)
        }
    }

    /**
     * The ApiException object is handed to the view once.
     */
    inner class ResolveApiExceptionCommand(
            val apiException: ApiException
    ) : ViewCommand<AutoLocationDetectView>("resolveApiException", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoLocationDetectView) {
            view.resolveApiException(apiException)
        }
    }

    inner class RequestLocationPermissionCommand : ViewCommand<AutoLocationDetectView>("requestLocationPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoLocationDetectView) {
            view.requestLocationPermission()
        }
    }

    /**
     * AddToEndStrategy keeps every error-state call. Because loading also piles up, a queue of
     * loading, error, loading is replayed in that order and the view ends in loading.
     */
    inner class ShowErrorStateCommand : ViewCommand<AutoLocationDetectView>("showErrorState", AddToEndStrategy::class.java) {
        override fun apply(view: AutoLocationDetectView) {
            view.showErrorState()
        }
    }

    inner class ShowLoadingStateCommand : ViewCommand<AutoLocationDetectView>("showLoadingState", AddToEndStrategy::class.java) {
        override fun apply(view: AutoLocationDetectView) {
            view.showLoadingState()
        }
    }

}
