/*
 * Runs the city picker for one country. Each query typed by the user goes into a behavior relay,
 * is looked up on the io scheduler, and the result is delivered on the main thread to the view as
 * a list, an empty state or a stub. One nullable field holds the chosen city. A new search clears
 * it, a result list keeps it only if the same city id is still present, and the done button always
 * reflects it. Completing the selection saves the city and navigates, with the target depending on
 * the user location mode.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import app.di.AppComponentProvider
import app.rx2.consume
import app.rx2.observableIoToMain
import app.rx2.subscribeEitherObservable
import app.selection.CitySelectionWrapperItem
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject
import mvp.BasePresenter
import io.reactivex.schedulers.Schedulers
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.view.city_select.CitiesView
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.CitySearchAction
import ru.evnovel.guestapp.usecase.city_select.CitySearchAction.ShowCities
import ru.evnovel.guestapp.usecase.city_select.CitySearchAction.ShowEmptyResult
import ru.evnovel.guestapp.usecase.city_select.CitySearchErrorAction
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

@InjectViewState
class CitySelectionPresenter
(
        private val citySelectionData: CitySelectionData
) : BasePresenter<CitiesView>() {

    @Inject
    internal lateinit var chooseUserLocationUseCase: ChooseUserLocationUseCase

    @Inject
    internal lateinit var router: UserLocationRouter

    private val searchRelay = BehaviorRelay.create<String>()
    private var selectedCity: City? = null

    override fun onFirstViewAttach() {
        safeSubscribe {
            // switchMapSingle drops the lookup for an older query once a newer one arrives, so a
            // slow earlier result cannot overwrite the list for the latest text.
            searchRelay.observeOn(Schedulers.io())
                    .switchMapSingle { chooseUserLocationUseCase.getCities(it, citySelectionData.countryId) }
                    .observableIoToMain()
                    .subscribeEitherObservable(
                    ::handleSearchAction,
                    ::handleSearchErrorAction
            )
        }
    }

    fun onItemSelected(selectedCity: City) {
        // Selecting the already selected city clears the selection
        this.selectedCity = if (this.selectedCity == selectedCity) null else selectedCity
        // The done button is enabled only while a city is chosen.
        viewState.toggleDoneButton(this.selectedCity != null)
    }

    fun onBackClick() {
        router.navigate(UserLocationNavigationAction.GoBack)
    }

    fun search(query: String) {
        // The selection is cleared before the query is emitted, so a city chosen from the old list
        // cannot be confirmed while the new list loads.
        resetCitySelection()
        searchRelay.accept(query)
        // The clear-text button is shown only for a non-empty query.
        viewState.toggleClearTextButton(query.isNotEmpty())
    }

    fun completeSelecting() {
        // Does nothing if no city is selected.
        selectedCity?.also {
            chooseUserLocationUseCase.saveSelectedCity(it)

            // Change-city mode returns to the main screen. Otherwise the start flow continues with
            // the external action it was given.
            if (citySelectionData.userLocationData.isChangeCityMode) {
                router.navigate(NavigationAction.SwitchToMainScreenAction)
            } else {
                router.navigate(StartNavigationAction.SwitchToPerformAction(
                        citySelectionData.userLocationData.externalAction))
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The city selection DI component is released when the presenter is destroyed.
        AppComponentProvider.get().releaseCitySelectionComponent()
    }

    private fun handleSearchAction(citySearchAction: CitySearchAction) {
        when (citySearchAction) {
            is ShowCities -> {
                // Keeps the selection only if the new list has a city with the same id. For
                // example, if city 7 was selected and the list holds ids 3 and 7, city 7 stays
                // selected. If the list holds only 3, the selection becomes null.
                selectedCity = citySearchAction.items.find {
                    it.id == selectedCity?.id
                }

                viewState.showContent(citySearchAction.items.map {
                    CitySelectionWrapperItem(it)
                }, selectedCity)
                viewState.toggleDoneButton(selectedCity != null)
            }
            is ShowEmptyResult -> viewState.showEmpty(true)
        }.consume()
    }

    private fun handleSearchErrorAction(searchErrorAction: CitySearchErrorAction) {
        // Any search error shows the stub view.
        viewState.showStub()
    }

    private fun resetCitySelection() {
        selectedCity = null
        viewState.toggleDoneButton(false)
    }
}
