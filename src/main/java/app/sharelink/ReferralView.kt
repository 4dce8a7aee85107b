package app.sharelink

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.ShareLink

interface ReferralView : MvpView {
	fun navigateToSharing(shareLink: ShareLink)
	fun switchToMainActivity()
	fun switchToPlacesWhereCampaignAvailableScreen()
	fun showError(message: String)
	fun showInvalidLinkError(title: String, text: String)
	/**
	 * Only the title is a CharSequence, so it can carry styled text (the bonus icon); the other
	 * texts are plain strings.
	 */
	fun showSuccess(
		title: CharSequence,
		text: String,
		giftImageUrl: String,
		isBonus: Boolean
	)

	fun showButton()
	fun showButtonLoading()
	/**
	 * isAlreadyRegistered: the guest already takes part, so the screen offers to invite friends to
	 * the campaign.
	 */
	fun showUnavailableCampaign(
		title: String,
		text: String,
		giftImage: String?,
		isAlreadyRegistered: Boolean,
		campaignId: String
	)

	fun showStub()
}
