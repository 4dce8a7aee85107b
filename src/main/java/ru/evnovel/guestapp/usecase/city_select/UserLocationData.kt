/*
 * Serializable location context holding an optional external action and a change-city-mode flag.
 */
package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.ExternalAction
import java.io.Serializable

data class UserLocationData(
    val externalAction: ExternalAction?,
    val isChangeCityMode: Boolean
) : Serializable
