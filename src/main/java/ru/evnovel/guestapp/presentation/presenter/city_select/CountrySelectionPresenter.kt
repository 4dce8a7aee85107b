/*
 * Loads the country list when the view is first attached and shows it as content, an empty state
 * or a stub. The close button is shown only in change-city mode. Picking a country opens city
 * selection and passes it the country id together with the same user location data. That data is
 * how CitySelectionPresenter later decides where to navigate. A retry runs the same load again.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import app.di.AppComponentProvider
import app.rx2.consume
import app.rx2.singleIoToMain
import app.rx2.subscribeEitherSingle
import app.selection.CountrySelectionWrapperItem
import com.arellomobile.mvp.InjectViewState
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.view.city_select.CountriesView
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.CountrySearchAction
import ru.evnovel.guestapp.usecase.city_select.CountrySearchAction.ShowCountries
import ru.evnovel.guestapp.usecase.city_select.CountrySearchAction.ShowEmptyResult
import ru.evnovel.guestapp.usecase.city_select.CountrySearchErrorAction
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction

@InjectViewState
class CountrySelectionPresenter
(
        private val userLocationData: UserLocationData,
        private val chooseUserLocationUseCase: ChooseUserLocationUseCase,
        private val router: UserLocationRouter
) : BasePresenter<CountriesView>() {

    override fun onFirstViewAttach() {
        viewState.toggleCloseButton(userLocationData.isChangeCityMode)
        loadCountries()
    }

    fun onItemSelected(countryId: Int) {
        router.navigate(UserLocationNavigationAction.SwitchToCitySelection(CitySelectionData(countryId, userLocationData)))
    }

    fun onRetryLoadCountriesClicked() {
        loadCountries()
    }

    fun onBackClick() {
        router.navigate(UserLocationNavigationAction.GoBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppComponentProvider.get().releaseCountrySelectionComponent()
    }

    private fun loadCountries() {
        // Each call starts a new subscription. The loading state is shown as soon as it
        // subscribes, before the countries arrive.
        chooseUserLocationUseCase.getCountries().singleIoToMain().doOnSubscribe { viewState.showLoading() }.subscribeEitherSingle(
                ::handleGetCountriesAction,
                ::handleGetCountriesErrorAction
        )
    }

    private fun handleGetCountriesAction(countrySearchAction: CountrySearchAction) {
        when (countrySearchAction) {
            is ShowCountries -> viewState.showContent(countrySearchAction.items.map {
                CountrySelectionWrapperItem(it)
            })
            is ShowEmptyResult -> viewState.showEmpty()
        }.consume()
    }

    // Any load error shows the stub view, from which the user can retry.
    private fun handleGetCountriesErrorAction(countryErrorAction: CountrySearchErrorAction) {
        viewState.showStub()
    }
}
