/*
 * Maps a user id and token pair between the network and app models, reading both through getOrDie
 * on the way in and copying them back unchanged on the way out.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.UserIdAndToken
import com.redmadrobot.evnovel.model.network.NWUserIdAndToken

object UserIdAndTokenConverter {

    fun fromNetwork(source: NWUserIdAndToken) = with(source) {
        UserIdAndToken(
            userId = getOrDie(userId, "userId"),
            token = getOrDie(token, "token")
        )
    }

    fun toNetwork(source: UserIdAndToken) = with(source) {
        NWUserIdAndToken(userId = this.userId, token = this.token)
    }
}
