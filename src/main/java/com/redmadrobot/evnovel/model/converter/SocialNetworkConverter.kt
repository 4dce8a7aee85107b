/*
 * Maps a social network link between the network and app models: fromNetwork reads the type as
 * SocialNetworkType and the url through getOrDie, and toNetwork copies both back.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.SocialNetwork
import com.redmadrobot.plazius.model.app.SocialNetworkType
import com.redmadrobot.evnovel.model.network.NWSocialNetwork

object SocialNetworkConverter {

    fun fromNetwork(source: NWSocialNetwork) = with(source) {
        SocialNetwork(type = getOrDie<SocialNetworkType>(type, "type"), url = getOrDie(url, "url"))
    }

    fun toNetwork(source: SocialNetwork) = with(source) {
        NWSocialNetwork(type = this.type, url = this.url)
    }
}
