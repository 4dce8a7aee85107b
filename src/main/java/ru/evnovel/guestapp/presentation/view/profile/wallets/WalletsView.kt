/*
 * Declares the calls for the wallets screen: a data update that carries its DiffUtil result, a
 * stub state, and a place-details action keyed by guid. Each call has a Moxy strategy that decides
 * how it is queued and replayed.
 */
package ru.evnovel.guestapp.presentation.view.profile.wallets

import androidx.recyclerview.widget.DiffUtil
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

interface WalletsView: MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult)

    @StateStrategyType(AddToEndStrategy::class)
    fun showStub()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onPlaceDetailsClicked(guid: String)
}
