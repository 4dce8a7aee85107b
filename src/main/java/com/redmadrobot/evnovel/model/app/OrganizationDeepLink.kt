/*
 * A deep link that carries the place identifier of one organization.
 */
package com.redmadrobot.evnovel.model.app

import ru.evnovel.guestapp.model.place.PlaceId

class OrganizationDeepLink(val placeId: PlaceId) : DeepLink()
