package ru.evnovel.guestapp.presentation.router.user_location

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import transitions.TransitionType
import transitions.setTransition
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import sn.c_2

class UserLocationNavigator(
    activity: FragmentActivity,
    containerId: Int
) : SupportAppNavigator(activity, containerId) {

    /**
     * Only the transition animation is chosen here; the base navigator still performs the replace
     * or add itself.
     */
    override fun setupFragmentTransaction(
        command: c_2,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // Country selection fades in and city selection slides from the right; any other fragment
        // keeps the default transition.
        when (nextFragment) {
            is CountrySelectionFragment -> fragmentTransaction.setTransition(TransitionType.FADE)
            is CitySelectionFragment -> fragmentTransaction.setTransition(TransitionType.SLIDE_FROM_RIGHT)
        }
    }
}
