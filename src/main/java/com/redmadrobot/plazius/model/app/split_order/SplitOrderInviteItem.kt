/*
 * A participant-list entry that carries an optional invite share link and an expand flag.
 */
package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.plazius.model.app.ShareLink

data class SplitOrderInviteItem(
    val shouldExpand: Boolean,
    val link: ShareLink.SplitOrderInviteLink?
) : SplitOrderParticipantListItem()
