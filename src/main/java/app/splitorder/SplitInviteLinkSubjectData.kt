/*
 * Carries an optional invite link or failure, both defaulting to null.
 */
package app.splitorder

import com.redmadrobot.plazius.model.app.ShareLink

data class SplitInviteLinkSubjectData(
    val link: ShareLink.SplitOrderInviteLink? = null,
    val exception: Throwable? = null
)
