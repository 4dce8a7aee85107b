/*
 * Extends Cicerone's SupportAppNavigator so the user-location screens get their own fragment
 * animations. Before each fragment transaction is committed, setupFragmentTransaction checks the
 * fragment about to be shown: country selection fades in, and city selection slides in from the
 * right.
 */
package ru.evnovel.guestapp.presentation.router.user_location

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.rx2.FragmentTransition
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command

class UserLocationNavigator(
    activity: FragmentActivity,
    containerId: Int
) : SupportAppNavigator(activity, containerId) {

    override fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // Any other fragment, and a null nextFragment, match no branch, so no animation is set on
        // the transaction here.
        when (nextFragment) {
            is CountrySelectionFragment -> FragmentTransition.FADE.applyTo(fragmentTransaction)
            is CitySelectionFragment -> FragmentTransition.SLIDE_FROM_RIGHT.applyTo(fragmentTransaction)
        }
    }
}
