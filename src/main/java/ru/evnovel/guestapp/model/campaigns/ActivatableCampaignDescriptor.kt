/*
 * A serializable flag saying whether an activatable campaign has been activated.
 */
package ru.evnovel.guestapp.model.campaigns

import java.io.Serializable

data class ActivatableCampaignDescriptor(
    val activated: Boolean
) : Serializable
