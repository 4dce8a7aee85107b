/*
 * Builds the split-order invite ShareLink from the network reply by pairing the invite URL with
 * the message text.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderInviteLink

object SplitInviteLinkConverter {
    fun fromNetwork(source: NWSplitOrderInviteLink): ShareLink.SplitOrderInviteLink {
        // The URL is labeled "link" for getOrDie, after the target field rather than inviteUrl.
        return ShareLink.SplitOrderInviteLink(
            link = source.inviteUrl.getOrDie("link"),
            message = source.message.getOrDie("message")
        )
    }
}
