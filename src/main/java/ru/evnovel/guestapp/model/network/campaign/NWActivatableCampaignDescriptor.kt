package ru.evnovel.guestapp.model.network.campaign

import d7.c_2

/**
 * Defaults to null, so a missing "activated" key differs from an explicit false.
 */
data class NWActivatableCampaignDescriptor(
    @c_2("activated") val activated: Boolean? = null
)
