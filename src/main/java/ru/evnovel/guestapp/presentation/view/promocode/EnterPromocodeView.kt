/*
 * Methods without their own annotation take the interface-level append strategy, so
 * toggleLoadingState and setContentInfo calls accumulate for replay. Each annotated method keeps
 * only its latest call.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo

@StateStrategyType(AddToEndStrategy::class)
interface EnterPromocodeView : MvpView{

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorSnack(errorMessage: String)

    fun toggleLoadingState(isLoadingState: Boolean)

    fun setContentInfo(placeInfo: PromocodeCampaignPlaceInfo)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToPromocodeErrorStubScreen(promocode: String, errorMessage: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToPromocodeCampaignsScreen(promocode: String, campaigns: List<PromocodeCampaign>)

    /**
     * The null default lets callers leave without passing activated campaigns. Only calls made
     * through this interface type can omit the argument.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun leaveScreen(activatedCampaigns: List<String>? = null)

}
