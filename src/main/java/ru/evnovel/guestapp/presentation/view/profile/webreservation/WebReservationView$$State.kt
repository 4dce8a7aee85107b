/*
 * Each override wraps its arguments in a command, records it in the shared mViewCommands queue,
 * and then calls the same method on every view in mViews. If no view is attached, the method
 * returns early and the command stays queued, so its apply method replays the call when a view
 * attaches. The loading, content, stub and URL commands are appended on every call. The PDF-viewer
 * switch keeps only its latest call.
 */
package ru.evnovel.guestapp.presentation.view.profile.webreservation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `WebReservationView$$State` : MvpViewState<WebReservationView>(), WebReservationView{

    /**
     * Holds the URL so that a view attaching later receives the same loadContent call. Under the
     * append strategy, two calls with different URLs are both replayed, oldest first.
     */
    inner class LoadContentCommand(val url: String) : ViewCommand<WebReservationView>("loadContent", AddToEndStrategy::class.java){
        override fun apply(view: WebReservationView) {
            view.loadContent(url)
        }
    }

    override fun loadContent(url: String) {
        LoadContentCommand(url).run {
            mViewCommands.beforeApply(this)
            // Because run is inline, this return exits loadContent itself and skips afterApply.
            // The command that beforeApply recorded stays queued for a view that attaches later.
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.loadContent(url)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowContentCommand : ViewCommand<WebReservationView>("showContent", AddToEndStrategy::class.java){
        override fun apply(view: WebReservationView) {
            view.showContent()
        }
    }

    override fun showContent() {
        ShowContentCommand().run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showContent()
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Every call is appended. For example, showLoading, then showContent, then showLoading leaves
     * three commands, so a reattached view replays all three and ends in the loading state.
     */
    inner class ShowLoadingCommand : ViewCommand<WebReservationView>("showLoading", AddToEndStrategy::class.java){
        override fun apply(view: WebReservationView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        ShowLoadingCommand().run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showLoading()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowStubCommand : ViewCommand<WebReservationView>("showStub", AddToEndStrategy::class.java){
        override fun apply(view: WebReservationView) {
            view.showStub()
        }
    }

    override fun showStub() {
        ShowStubCommand().run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showStub()
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Under the single strategy, calling switchToPdfViewer("b", ...) after switchToPdfViewer("a",
     * ...) drops the first command. Only "b" and its error text are replayed.
     */
    inner class SwitchToPdfViewerCommand(val url: String, val onErrorText: String) :
            ViewCommand<WebReservationView>("switchToPdfViewer", AddToEndSingleStrategy::class.java){
        override fun apply(view: WebReservationView) {
            view.switchToPdfViewer(url, onErrorText)
        }
    }

    override fun switchToPdfViewer(url: String, onErrorText: String) {
        SwitchToPdfViewerCommand(url, onErrorText).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.switchToPdfViewer(url, onErrorText)
            }
            mViewCommands.afterApply(this)
        }
    }

}
