/*
 * Maps a full OrganizationInfo to the smaller check-in, search-result and map views, and maps a
 * map view back to a check-in view. The map view carries no currency, so the caller must pass one
 * for that step. JvmName sets the Java facade class name.
 */
@file:JvmName("OrganizationInfoKt")

package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.model.app.search.FoundOrganization
import location.getDefaultCoordinates

/**
 * The arguments are positional, so their order must match the OrganizationCheckInInfo constructor.
 */
fun OrganizationInfo.toCheckInPlaceInfo(): OrganizationCheckInInfo =
    OrganizationCheckInInfo(
        id,
        name,
        logoImageUrl,
        currency,
        supportedFeatures
    )

/**
 * A missing logo becomes an empty string instead of null, and the last constructor argument is
 * always null.
 */
fun OrganizationInfo.toFoundOrganization(): FoundOrganization =
    FoundOrganization(
        address,
        distance,
        id,
        name,
        logoImageUrl?.value.orEmpty(),
        null
    )

fun OrganizationInfo.toMapPlaceInfo() =
    OrganizationMapInfo(
        id,
        name,
        address,
        logoImageUrl,
        coordinates ?: getDefaultCoordinates(),
        supportedFeatures,
        source
    )

fun OrganizationMapInfo.toCheckInPlaceInfo(currency: CurrencyInfo) =
    OrganizationCheckInInfo(
        id = id,
        name = name,
        logoImageUrl = logoImageUrl,
        currency = currency,
        supportedFeatures = supportedFeatures,
    )
