/*
 * Serializable pairing of a SocialNetworkType with that network's URL.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class SocialNetwork(
    val type: SocialNetworkType,
    val url: String
) : Serializable
