/*
 * A place id of either kind, a Long or a String; both subclasses inherit Serializable.
 */
package ru.evnovel.guestapp.model.place

import java.io.Serializable

sealed class PlaceId : Serializable {
    data class Afisha(val id: Long) : PlaceId()
    data class Evnovel(val id: String) : PlaceId()
}
