/*
 * Sealed link-and-message pair whose two subclasses separate split-order invites from referrals.
 */
package com.redmadrobot.plazius.model.app

sealed class ShareLink(
    val link: String,
    val message: String
) {
    class SplitOrderInviteLink(link: String, message: String) : ShareLink(link, message)
    class ReferralLink(link: String, message: String) : ShareLink(link, message)
}
