/*
 * Maps a split participant to SplitUserInfo and marks whether it is the user whose id the caller
 * passes in.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitUserInfo

object SplitUserInfoConverter {
    fun fromNetwork(source: NWSplitUserInfo, currentUserId: String): SplitUserInfo {
        val userId = source.id.getOrDie("id")

        // name and imageUrl may stay null; isCurrentUser is true only on an exact, case-sensitive
        // string match of the two ids.
        return SplitUserInfo(
            id = userId,
            name = source.name,
            phone = source.phone.getOrDie("phone"),
            imageUrl = source.imageUrl,
            isCurrentUser = userId == currentUserId
        )
    }
}
