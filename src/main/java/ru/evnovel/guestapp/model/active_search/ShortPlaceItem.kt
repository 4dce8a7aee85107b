/*
 * Flat recycler item for one place, keyed by afishaId; its location and both rates may be null.
 */
package ru.evnovel.guestapp.model.active_search

import android.location.Location
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class ShortPlaceItem(
    val afishaId: Long,
    val name: String,
    val location: Location?,
    val address: String,
    val placeRate: Double?,
    val costRate: Int?
) : DisplayableItem
