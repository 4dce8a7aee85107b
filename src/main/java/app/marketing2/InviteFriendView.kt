/*
 * Declares what an invite-friend screen must offer its presenter. This covers content for the
 * first and later entrances, a loading state on the invite button, error text, moving on to
 * sharing or a campaign, and closing with a Boolean result.
 */
package app.marketing2

import android.text.SpannableString
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.ShareLink

interface InviteFriendView : MvpView {
    /**
     * isBonus: the referrer's gift is bonuses rather than a present.
     */
    fun showContentFirstEntrance(title: SpannableString, body: String, presentImage: String, isBonus: Boolean)

    fun showInviteFriendButtonLoading()

    fun showError(errorTxt: String)

    fun showContentSecondEntrance()

    fun navigateToSharing(shareLink: ShareLink)

    fun navigateToCampaignInfo(campaign: MarketingCampaignWithOrganizationSafe)

    fun close(result: Boolean)

    fun showSecondButton()
}
