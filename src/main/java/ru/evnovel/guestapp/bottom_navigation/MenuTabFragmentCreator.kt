/*
 * Maps a bottom-navigation menu id to a new fragment for that tab; ids without a branch throw
 * IllegalStateException, so each new tab id needs a branch here.
 */
package ru.evnovel.guestapp.bottom_navigation

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import solmezo.SolmeZoFragment

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.features.favorites.FavoritesFragment
import ru.evnovel.guestapp.ui.fragment.feed.CampaignsListFragment
import ru.evnovel.guestapp.ui.fragment.feed.PersonalFeedFragment
import ru.evnovel.guestapp.ui.fragment.pay.MainPayFragment
import ru.evnovel.guestapp.ui.fragment.profile.ProfileFragment
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment

import ui.places.map.PlacesMapFragment

object MenuTabFragmentCreator {

    /**
     * Given a tab id, this function determines which fragment to return based on its id
     * and sets [initialData] as the fragment's arguments
     */
    fun idToFragment(@IdRes menuItemId: Int, initialData: Bundle?): Fragment = when (menuItemId) {
        // The Bundle is assigned after construction, replacing any arguments newInstance or create
        // set, and a null Bundle leaves the fragment with null arguments.
        R.id.tab_campaigns    -> CampaignsListFragment.newInstance()
        R.id.tab_cofix_main   -> SolmeZoFragment.create()
        R.id.tab_favorites    -> FavoritesFragment.newInstance()
        R.id.tab_feed         -> PersonalFeedFragment.newInstance()
        R.id.tab_pay          -> MainPayFragment.newInstance()
        R.id.tab_places       -> PlacesMapFragment.newInstance()
        R.id.tab_profile      -> ProfileFragment.newInstance()
        R.id.tab_search       -> SearchFragment.newInstance()
        else -> throw IllegalStateException("Incorrect tab $menuItemId")
    }.also { it.arguments = initialData }
}
