/*
 * Queues each SignAgreementsView call as a command and forwards it to the attached views. Every
 * override uses the same order: it builds the command, lets the strategy queue it in beforeApply,
 * stops if no view is attached, and otherwise calls each view and runs afterApply. All five
 * commands use OneExecutionStateStrategy. A call made while no view is attached is delivered once
 * when a view attaches and then dropped, and nothing is replayed on later reattaches.
 */
package ru.evnovel.guestapp.presentation.view.start

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import information.InformationUrlItem
import information.InformationUrlItem.InformationUrlType

class `SignAgreementsView$$State` : MvpViewState<SignAgreementsView>(), SignAgreementsView {
    /**
     * errorMessage is an Int here, unlike the String taken by showAgreementsError; it is stored in
     * the command and passed to the view unchanged.
     */
    override fun openPdfUriViewActivity(uri: Uri, errorMessage: Int) {
        val command = OpenPdfUriViewActivityCommand(uri, errorMessage)
        this.mViewCommands.beforeApply(command)

        // Leaving before afterApply keeps the command queued, so the PDF request is still
        // delivered when a view attaches.
        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.openPdfUriViewActivity(uri, errorMessage) }
        this.mViewCommands.afterApply(command)
    }

    override fun showAgreementsError(errorMessage: String) {
        val command = ShowAgreementsErrorCommand(errorMessage)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showAgreementsError(errorMessage) }
        this.mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        // Because showLoading is one-shot, a view that reattaches does not receive it again.
        val command = ShowLoadingCommand()
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showLoading() }
        this.mViewCommands.afterApply(command)
    }

    override fun showRuleInformationScreen(informationUrlTypeKey: InformationUrlType) {
        val command = ShowRuleInformationScreenCommand(informationUrlTypeKey)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showRuleInformationScreen(informationUrlTypeKey) }
        this.mViewCommands.afterApply(command)
    }

    override fun showRulesPicker(informationUrlTypes: List<InformationUrlItem>) {
        // The command keeps the list it is given, and apply hands that same list object to the
        // view when the command is delivered.
        val command = ShowRulesPickerCommand(informationUrlTypes)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showRulesPicker(informationUrlTypes) }
        this.mViewCommands.afterApply(command)
    }

    /**
     * All commands here use OneExecutionStateStrategy, so loading, error and navigation commands are kept under the
     * same rule.
     */
    inner class ShowLoadingCommand : ViewCommand<SignAgreementsView>(
            "showLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showLoading()
        }
    }

    /**
     * Each command class carries the arguments of its call so that apply can repeat the call on a
     * view that attaches later.
     */
    inner class ShowAgreementsErrorCommand(val errorMessage: String) : ViewCommand<SignAgreementsView>(
            "showAgreementsError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showAgreementsError(errorMessage)
        }
    }

    /**
     * informationUrlTypeKey is an InformationUrlType value, the nested type of InformationUrlItem,
     * while showRulesPicker takes whole InformationUrlItem objects.
     */
    inner class ShowRuleInformationScreenCommand(val informationUrlTypeKey: InformationUrlType) : ViewCommand<SignAgreementsView>(
            "showRuleInformationScreen",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showRuleInformationScreen(informationUrlTypeKey)
        }
    }

    inner class OpenPdfUriViewActivityCommand(val uri: Uri, val errorMessage: Int) : ViewCommand<SignAgreementsView>(
            "openPdfUriViewActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.openPdfUriViewActivity(uri, errorMessage)
        }
    }

    inner class ShowRulesPickerCommand(val informationUrlTypes: List<InformationUrlItem>) : ViewCommand<SignAgreementsView>(
            "showRulesPicker",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showRulesPicker(informationUrlTypes)
        }
    }
}
