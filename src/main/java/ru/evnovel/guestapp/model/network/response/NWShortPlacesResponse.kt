/*
 * Carries the short places found under the JSON key organizations; the list may be null.
 */
package ru.evnovel.guestapp.model.network.response

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.network.NWShortPlace

class NWShortPlacesResponse(
    @SerializedName("organizations")
    val organizations: List<NWShortPlace>?
)
