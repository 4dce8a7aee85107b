/*
 * Methods without their own annotation take the interface-level append strategy, so each of their
 * calls is queued for replay. The exception is switchToPdfViewer, which keeps only its latest
 * call.
 */
package ru.evnovel.guestapp.presentation.view.profile.webreservation

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

@StateStrategyType(value = AddToEndStrategy::class)
interface WebReservationView : MvpView{

    fun loadContent(url: String)

    fun showLoading()

    fun showContent()

    fun showStub()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToPdfViewer(url: String, onErrorText: String)

}
