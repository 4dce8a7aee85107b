/*
 * Groups the screens of the location selection flow: one activity screen that hosts the flow and
 * two fragment screens for picking a country and a city. The activity screen is launched with an
 * intent. The fragment screens override getFragment, so Cicerone's navigator places them in a
 * container instead. Each factory builds a fresh screen from the data it receives.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ChooseUseLocationScreen {

    /**
     * isChangeCityMode defaults to false and goes straight into the activity intent along with the
     * optional action.
     */
    fun getChooseUseLocationScreen(action: ExternalAction?, isChangeCityMode: Boolean = false): SupportAppScreen =
        ChooseUserLocationActivityScreen(action, isChangeCityMode)

    private class ChooseUserLocationActivityScreen (
        val externalAction: ExternalAction?,
        val isChangeCityMode: Boolean = false
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return ChooseUserLocationActivity.getIntent(context, externalAction, isChangeCityMode)
        }

    }

    fun getCountrySelectionScreen(userLocationData: UserLocationData): SupportAppScreen =
        CountrySelectionScreen(userLocationData)

    private class CountrySelectionScreen(
        val userLocationData: UserLocationData
    ) : SupportAppScreen() {

        // A new fragment instance is created each time the navigator asks this screen for its
        // fragment.
        override fun getFragment(): Fragment {
            return CountrySelectionFragment.newInstance(userLocationData)
        }

    }

    fun getCitySelectionScreen(citySelectionData: CitySelectionData): SupportAppScreen =
        CitySelectionScreen(citySelectionData)

    private class CitySelectionScreen(
        val citySelectionData: CitySelectionData
    ) : SupportAppScreen() {

        override fun getFragment(): Fragment {
            return CitySelectionFragment.newInstance(citySelectionData)
        }

    }
}
