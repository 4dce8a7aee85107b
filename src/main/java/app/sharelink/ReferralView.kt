package app.sharelink

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.ShareLink

interface ReferralView : MvpView {
	fun navigateToSharing(shareLink: ShareLink)
	fun switchToMainActivity()
	fun switchToPlacesWhereCampaignAvailableScreen()
	fun showError(message: String)
	fun showInvalidLinkError(title: String, message: String)
	/**
	 * Only message is a CharSequence, so it can carry styled text; the other texts are plain
	 * strings.
	 */
	fun showSuccess(
		message: CharSequence,
		buttonText: String,
		referrerBitrixDescription: String,
		shouldAddReferrerMagisterData: Boolean
	)

	fun showButton()
	fun showButtonLoading()
	fun showUnavailableCampaign(
		title: String,
		message: String,
		buttonText: String,
		isVisibleNearbyPlacesButton: Boolean,
		referrerPromoId: String
	)

	fun showStub()
}
