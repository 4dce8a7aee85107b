/*
 * Screen input that selects the about content; the organization is read only for RANK and may be
 * null.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import java.io.Serializable
import ru.evnovel.guestapp.model.place.PlaceAboutType

data class PlaceAboutScreenData(
    val placeAboutType: PlaceAboutType,
    val organizationWithWallet: OrganizationWithWallet? = null
) : Serializable
