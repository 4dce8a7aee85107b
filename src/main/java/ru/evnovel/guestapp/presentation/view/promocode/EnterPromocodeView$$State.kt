/*
 * Each override builds a command holding its arguments and queues it in mViewCommands. If views
 * are attached, it then invokes the same method on each of them before afterApply. With no view,
 * the early return leaves the command queued, and its apply method replays the call once a view
 * attaches. Loading toggles and content info accumulate in call order, while the error snack, both
 * screen switches and leaveScreen each keep only their most recent call.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo

class `EnterPromocodeView$$State` : MvpViewState<EnterPromocodeView>(), EnterPromocodeView{

    /**
     * The snack uses the single strategy, so showErrorSnack("x") followed by showErrorSnack("y")
     * leaves only "y" queued. A reattached view therefore shows only "y".
     */
    inner class ShowErrorSnackCommand(val errorMessage: String) :
            ViewCommand<EnterPromocodeView>("showErrorSnack", AddToEndSingleStrategy::class.java){
        override fun apply(view: EnterPromocodeView) {
            view.showErrorSnack(errorMessage)
        }
    }

    override fun showErrorSnack(errorMessage: String) {
        ShowErrorSnackCommand(errorMessage).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showErrorSnack(errorMessage)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Every toggle is kept. Calling true and then false queues two commands, which replay in that
     * order, so a reattached view ends with loading off.
     */
    inner class ToggleLoadingStateCommand(val isLoadingState: Boolean) :
            ViewCommand<EnterPromocodeView>("toggleLoadingState", AddToEndStrategy::class.java){
        override fun apply(view: EnterPromocodeView) {
            view.toggleLoadingState(isLoadingState)
        }
    }

    override fun toggleLoadingState(isLoadingState: Boolean) {
        ToggleLoadingStateCommand(isLoadingState).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.toggleLoadingState(isLoadingState)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Each setContentInfo call is appended, so a view that attaches late receives every placeInfo
     * passed so far, oldest first, and ends on the last one.
     */
    inner class SetContentInfoCommand(val placeInfo: PromocodeCampaignPlaceInfo) :
            ViewCommand<EnterPromocodeView>("setContentInfo", AddToEndStrategy::class.java){
        override fun apply(view: EnterPromocodeView) {
            view.setContentInfo(placeInfo)
        }

    }

    override fun setContentInfo(placeInfo: PromocodeCampaignPlaceInfo) {
        SetContentInfoCommand(placeInfo).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.setContentInfo(placeInfo)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * This command replaces any earlier queued error-stub switch. The campaigns-screen switch is a
     * separate command class, so one of each can remain queued side by side.
     */
    inner class SwitchToPromocodeErrorStubScreenCommand(val promocode: String, val errorMessage: String) :
            ViewCommand<EnterPromocodeView>("switchToPromocodeErrorStubScreen", AddToEndSingleStrategy::class.java){
        override fun apply(view: EnterPromocodeView) {
            view.switchToPromocodeErrorStubScreen(promocode, errorMessage)
        }
    }

    override fun switchToPromocodeErrorStubScreen(promocode: String, errorMessage: String) {
        SwitchToPromocodeErrorStubScreenCommand(promocode, errorMessage).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.switchToPromocodeErrorStubScreen(promocode, errorMessage)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SwitchToPromocodeCampaignsScreenCommand(val promocode: String, val campaigns: List<PromocodeCampaign>) :
            ViewCommand<EnterPromocodeView>("switchToPromocodeCampaignsScreen", AddToEndSingleStrategy::class.java){
        override fun apply(view: EnterPromocodeView) {
            view.switchToPromocodeCampaignsScreen(promocode, campaigns)
        }
    }

    override fun switchToPromocodeCampaignsScreen(promocode: String, campaigns: List<PromocodeCampaign>) {
        SwitchToPromocodeCampaignsScreenCommand(promocode, campaigns).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.switchToPromocodeCampaignsScreen(promocode, campaigns)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * activatedCampaigns may be null and is passed through unchanged, both to views attached now
     * and to a view that later receives the replayed command.
     */
    inner class LeaveScreenCommand(val activatedCampaigns: List<String>?) :
            ViewCommand<EnterPromocodeView>("leaveScreen", AddToEndSingleStrategy::class.java){
        override fun apply(view: EnterPromocodeView) {
            view.leaveScreen(activatedCampaigns)
        }
    }

    override fun leaveScreen(activatedCampaigns: List<String>?) {
        LeaveScreenCommand(activatedCampaigns).run {
            mViewCommands.beforeApply(this)
            // Returning here skips afterApply as well as the view loop, because run is inline and
            // the return exits leaveScreen.
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.leaveScreen(activatedCampaigns)
            }
            mViewCommands.afterApply(this)
        }
    }

}
