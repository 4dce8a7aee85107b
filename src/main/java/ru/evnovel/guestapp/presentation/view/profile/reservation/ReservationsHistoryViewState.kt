/*
 * Implements ReservationsHistoryView as a Moxy view state that sits between the presenter and the
 * attached views. Each method wraps its arguments in one of the inner ViewCommand classes, lets
 * mViewCommands record it under that command's strategy, and forwards the call to every view in
 * mViews. Because the commands are recorded, a view that attaches later can have the same calls
 * repeated on it through each command's apply. The strategy class passed to each command's
 * constructor mirrors the StateStrategyType on the matching ReservationsHistoryView method, and
 * the queue acts on that class.
 */
package ru.evnovel.guestapp.presentation.view.profile.reservation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.AdapterItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

/**
 * Every override follows one order: build the command, pass it to mViewCommands.beforeApply, return early if
 * no view is attached, call each attached view, then pass the same command to mViewCommands.afterApply.
 * Keep this order when adding a method.
 */
class `ReservationsHistoryView$$State` : MvpViewState<ReservationsHistoryView>(), ReservationsHistoryView {
    /**
     * ShowContentCommand runs under AddToEndStrategy, so each call adds one command: three
     * showContent calls leave three lists in the queue, replayed oldest first.
     */
    override fun showContent(items: List<AdapterItem<ReservationHistoryData>>) {
        val command = ShowContentCommand(items)
        mViewCommands.beforeApply(command)

        // With no view attached, the method stops here. mViewCommands.afterApply is never reached for this
        // command, and no view is called.
        if (hasNotView()) return

        // mViews can hold more than one view, and each one gets the same arguments in iteration
        // order.
        for (view in mViews) {
            view.showContent(items)
        }

        // This runs only after the views were called, so the strategy's afterApply step sees a
        // command that has already been shown.
        mViewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showEmpty()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The queue keeps only the latest ShowErrorCommand, moved to the end. After showError("a") and
     * then showError("b"), a view that attaches sees only "b".
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * item is stored in the command, so a replay shows actions for the same Reservation object.
     * Under AddToEndSingleStrategy only the most recent reservation's actions stay queued.
     */
    override fun showReservationActions(item: Reservation) {
        val command = ShowReservationActionsCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showReservationActions(item)
        }

        mViewCommands.afterApply(command)
    }

    override fun showReservationCanceledMessage() {
        val command = ShowReservationCanceledMessageCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showReservationCanceledMessage()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both this method and showError use AddToEndSingleStrategy, but they build different command
     * classes. Each therefore keeps its own latest entry, and a cancellation error does not remove
     * a general error.
     */
    override fun showReservationCancellationError(message: String) {
        val command = ShowReservationCancellationErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showReservationCancellationError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showStub()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy, placeId 5 followed by placeId 9 leaves one
     * SwitchToPlaceScreenCommand holding 9 at the end of the queue.
     */
    override fun switchToPlaceScreen(placeId: Long) {
        val command = SwitchToPlaceScreenCommand(placeId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToPlaceScreen(placeId)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToSearchPlacesScreen() {
        val command = SwitchToSearchPlacesScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToSearchPlacesScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The URL and the placeId are stored in one command, so a replay always passes the same pair
     * together.
     */
    override fun switchToWebReservationScreen(reservationUrl: String, placeId: Long) {
        val command = SwitchToWebReservationScreenCommand(reservationUrl, placeId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToWebReservationScreen(reservationUrl, placeId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy every toggle stays queued. If the calls were true and then false, a
     * replay applies both and ends with false.
     */
    override fun toggleReservationCancel(show: Boolean) {
        val command = ToggleReservationCancelCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toggleReservationCancel(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The first constructor argument names the view method, and the second is the strategy class
     * the queue uses for this command. apply repeats the call with the stored arguments on the
     * view it is replayed to.
     */
    inner class ShowContentCommand(val items: List<AdapterItem<ReservationHistoryData>>) :
            ViewCommand<ReservationsHistoryView>(
                    "showContent",
                    AddToEndStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showContent(items)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<ReservationsHistoryView>(
            "showEmpty",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showEmpty()
        }
    }

    /**
     * message is kept as given, so a replayed error shows the same text as the original call.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<ReservationsHistoryView>(
            "showError",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showError(message)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<ReservationsHistoryView>(
            "showLoading",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showLoading()
        }
    }

    inner class ShowReservationActionsCommand(val item: Reservation) :
            ViewCommand<ReservationsHistoryView>(
                    "showReservationActions",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showReservationActions(item)
        }
    }

    inner class ShowReservationCancellationErrorCommand(val message: String) :
            ViewCommand<ReservationsHistoryView>(
                    "showReservationCancellationError",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showReservationCancellationError(message)
        }
    }

    inner class ShowReservationCanceledMessageCommand :
            ViewCommand<ReservationsHistoryView>(
                    "showReservationCanceledMessage",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showReservationCanceledMessage()
        }
    }

    inner class ShowStubCommand : ViewCommand<ReservationsHistoryView>(
            "showStub",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: ReservationsHistoryView) {
            view.showStub()
        }
    }

    inner class SwitchToPlaceScreenCommand(val placeId: Long) :
            ViewCommand<ReservationsHistoryView>(
                    "switchToPlaceScreen",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.switchToPlaceScreen(placeId)
        }
    }

    inner class SwitchToSearchPlacesScreenCommand :
            ViewCommand<ReservationsHistoryView>(
                    "switchToSearchPlacesScreen",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.switchToSearchPlacesScreen()
        }
    }

    /**
     * Both fields are fixed when the command is built. apply passes them in the same order as the
     * interface method, reservationUrl first and then placeId.
     */
    inner class SwitchToWebReservationScreenCommand(
            val reservationUrl: String,
            val placeId: Long
    ) : ViewCommand<ReservationsHistoryView>(
            "switchToWebReservationScreen",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ReservationsHistoryView) {
            view.switchToWebReservationScreen(reservationUrl, placeId)
        }
    }

    /**
     * show is fixed per command, so each queued toggle replays its own value and not the latest
     * one.
     */
    inner class ToggleReservationCancelCommand(val show: Boolean) :
            ViewCommand<ReservationsHistoryView>(
                    "toggleReservationCancel",
                    AddToEndStrategy::class.java
            ) {
        override fun apply(view: ReservationsHistoryView) {
            view.toggleReservationCancel(show)
        }
    }
}
