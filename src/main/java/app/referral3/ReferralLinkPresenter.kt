/*
 * Drives the screen a guest sees after opening a referral link: on first attach it registers the
 * campaign and link ids through referralUseCase, then maps the ReferralLinkResultSafe variant to
 * one view call with localized texts, tracking one analytics event per variant first. Fields are
 * injected from the referral campaign component in init, and onDestroy releases that component, so
 * the two calls bracket the presenter's life. Later user actions (closing, inviting friends,
 * opening places, choosing a share app) each track an event first; only inviting friends makes
 * another request, fetching a share link while the view shows a loading button.
 */
package app.referral3

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import app.di.AppComponentProvider
import app.referral.ReferralLinkTracker
import app.resources2.ResourceManager
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.singleIoToMain
import app.styleable.BuildConfig
import app.sharelink.ReferralView
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResultSafe
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.isReferralGiftBonus
import drawablespan.SimpleDrawableSpan
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R

@InjectViewState
class ReferralLinkPresenter(
        private val campaignId: String,
        private val linkId: String
) : BasePresenter<ReferralView>() {

    /**
     * Injection runs before the lateinit declarations below, which is harmless because lateinit
     * properties have no initializer to overwrite the injected values.
     */
    init {
        AppComponentProvider.get().getReferralCampaignComponent()
                .inject(this)
    }

    /**
     * Supplies every string and the bonus icon drawable shown by this presenter.
     */
    @Inject
    internal lateinit var resourceManager: ResourceManager

    /**
     * Serves both the network calls and every analytics tracking call made here.
     */
    @Inject
    lateinit var referralUseCase: ReferralLinkTracker

    override fun onFirstViewAttach() {
        // A successful registration of any kind, including invalid or expired links, arrives as a
        // ReferralLinkResultSafe value; only a failed request reaches the error handler.
        safeSubscribe {
            referralUseCase.registerReferral(campaignId, linkId)
                    .singleIoToMain()
                    .subscribe(this::showCampaignInfo, {
                        // The error itself is ignored, so every failure type leads to the same
                        // stub screen.
                        viewState.showStub()
                    })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The component released here is the one requested in init, so the presenter must not be
        // injected again after this point.
        AppComponentProvider.get().releaseReferralCampaignComponent()
    }

    /**
     * Each branch tracks its event before touching the view, so the event is recorded even if
     * building the texts throws.
     */
    private fun showCampaignInfo(it: ReferralLinkResultSafe) {
        when (it) {
            is ReferralLinkResultSafe.Success -> {
                referralUseCase.trackInviteFromFriendScreen()
                viewState.showSuccess(
                        title = getSuccessTitle(it),
                        text = getSuccessBody(it),
                        giftImageUrl = it.campaign.descriptor.referralGift.imageUrl,
                        isBonus = it.campaign.isReferralGiftBonus()
                )
            }
            is ReferralLinkResultSafe.InvalidLink -> {
                referralUseCase.trackInvalidLinkScreen()
                viewState.showInvalidLinkError(
                        title = resourceManager.getString(R.string.referral_invalid_link_title),
                        text = resourceManager.getString(R.string.referral_invalid_link_text)
                )
            }
            is ReferralLinkResultSafe.CampaignOutOfDate -> {
                referralUseCase.trackCampaignEndedScreen()
                viewState.showInvalidLinkError(
                        title = resourceManager.getString(R.string.referral_campaign_out_of_date_title),
                        text = getCampaignOutOfDateText(it)
                )
            }
            is ReferralLinkResultSafe.DontSatisfyConditions -> {
                // Both unavailable-campaign screens share one event; only the link-for-share flag
                // (the already registered guest can share the campaign) tells them apart.
                referralUseCase.trackInvalidCampaignScreen(linkForShare = false)
                // The guest cannot share here, so no gift image is passed, and isAlreadyRegistered
                // is false; the view uses campaignId for a later onInviteFriendsClick.
                viewState.showUnavailableCampaign(
                        title = getDontSatisfyConditionsTitle(it),
                        text = getDontSatisfyConditionsText(it),
                        giftImage = null,
                        isAlreadyRegistered = false,
                        campaignId = it.campaign.id
                )
            }
            is ReferralLinkResultSafe.AlreadyRegistered -> {
                referralUseCase.trackInvalidCampaignScreen(linkForShare = true)
                // Shows the referrer's gift image, not the referral gift used on the success
                // screen, because an already registered guest is offered the inviting side of the
                // campaign.
                viewState.showUnavailableCampaign(
                        title = getAlreadyRegisteredTitle(it),
                        text = getAlreadyRegisteredText(it),
                        giftImage = it.campaign.descriptor.referrerGift.imageUrl,
                        isAlreadyRegistered = true,
                        campaignId = it.campaign.id
                )
            }
        }
    }

    /**
     * The bonus branch yields a SpannableString and the gift branch a String, so the inferred
     * return type is their common CharSequence supertype, which showSuccess receives as its title.
     */
    private fun getSuccessTitle(success: ReferralLinkResultSafe.Success) =
            when {
                success.campaign.isReferralGiftBonus() -> {
                    val bonus = success.campaign.descriptor.referralGift.bonus
                    // Relies on a bonus campaign always carrying a bonus; a null bonus throws
                    // NullPointerException here.
                    val bonusValue = CurrencyFormatter.format(bonus!!.value, CurrencyDefaults.currency())
                    val organizationName = success.organization?.name
                    val text = when {
                        organizationName != null ->
                            if (BuildConfig.X_BUILD) {
                                String.format(
                                        resourceManager.getString(R.string.referral_campaign_success_bonuses_title_x),
                                        bonusValue,
                                        organizationName
                                )
                            } else {
                                String.format(
                                        resourceManager.getString(R.string.referral_campaign_success_bonuses_title),
                                        bonusValue,
                                        organizationName
                                )
                            }
                        else -> String.format(
                                resourceManager.getString(R.string.referral_campaign_success_bonuses_title_no_organization),
                                bonusValue
                        )
                    }
                    // Wrapping the text in a SpannableString is what allows an image span to be
                    // attached to one of its characters.
                    val string = SpannableString(text)
                    // the "*" placeholder in the text is replaced by the bonus icon
                    val starIndex = string.indexOf("*")
                    val imageDrawable = resourceManager.getDrawable(R.drawable.ic_switch_with_icon_bonus)
                    // A drawable's bounds start empty, so without this the icon would be drawn
                    // with no size.
                    imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
                    // The span covers exactly the one star character; for a text like "Get 100 *
                    // now" the star sits at index 8, so the span covers [8, 9) and the icon
                    // replaces the star.
                    string.setSpan(
                            SimpleDrawableSpan(
                                    imageDrawable,
                                    DynamicDrawableSpan.ALIGN_CENTER
                            ),
                            starIndex,
                            starIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    string
                }
                else -> {
                    // Non-bonus campaigns get a plain string, with or without the organization
                    // name.
                    when (val organizationName = success.organization?.name) {
                        null -> resourceManager.getString(R.string.referral_campaign_success_present_title_no_organization)
                        else -> String.format(
                                resourceManager.getString(R.string.referral_campaign_success_present_title),
                                organizationName
                        )
                    }
                }
            }

    /**
     * Both branches pass the same expiration date; only the bonus or gift template differs.
     */
    private fun getSuccessBody(success: ReferralLinkResultSafe.Success) =
            when {
                // formatExpirationDate can return null, in which case the date is left out of
                // the body.
                success.campaign.isReferralGiftBonus() -> String.format(
                        resourceManager.getString(R.string.referral_success_body_bonus),
                        formatExpirationDate(success.campaign).orEmpty()
                )
                else -> String.format(
                        resourceManager.getString(R.string.referral_success_body_gift),
                        formatExpirationDate(success.campaign).orEmpty()
                )
            }

    /**
     * The title depends only on whether the campaign gives a bonus or a present, never on the
     * organization.
     */
    private fun getDontSatisfyConditionsTitle(conditions: ReferralLinkResultSafe.DontSatisfyConditions) =
            when {
                conditions.campaign.isReferralGiftBonus() ->
                    resourceManager.getString(R.string.referral_dont_satisfy_bonus_conditions_title)
                else ->
                    resourceManager.getString(R.string.referral_dont_satisfy_present_conditions_title)
            }

    /**
     * Picks one of four templates: bonus or gift, each with or without the organization name.
     */
    private fun getDontSatisfyConditionsText(conditions: ReferralLinkResultSafe.DontSatisfyConditions) =
            if (conditions.campaign.isReferralGiftBonus()) {
                when (val organizationName = conditions.organization?.name) {
                    null -> resourceManager.getString(R.string.referral_dont_satisfy_conditions_bonus_no_organization)
                    else -> String.format(
                            resourceManager.getString(R.string.referral_dont_satisfy_conditions_bonus),
                            organizationName
                    )
                }
            } else {
                when (val organizationName = conditions.organization?.name) {
                    null -> resourceManager.getString(R.string.referral_dont_satisfy_conditions_gift_no_organization)
                    else -> String.format(
                            resourceManager.getString(R.string.referral_dont_satisfy_conditions_gift),
                            organizationName
                    )
                }
            }

    /**
     * Uses the same shared formatter as the expiration date, so the end date reads in the same
     * day, month and year style.
     */
    private fun getCampaignOutOfDateText(it: ReferralLinkResultSafe.CampaignOutOfDate): String {
        val to = it.campaign.to
        return if (to != null) {
            String.format(
                    resourceManager.getString(R.string.referral_campaign_out_of_date_text),
                    getDateFormat().format(to.value.toDate())
            )
        } else {
            // Campaigns without an end date get a text that needs no date argument.
            resourceManager.getString(R.string.referral_campaign_out_of_date_no_date_text)
        }
    }

    /**
     * Title varies only by bonus versus gift, matching getDontSatisfyConditionsTitle.
     */
    private fun getAlreadyRegisteredTitle(alreadyRegistered: ReferralLinkResultSafe.AlreadyRegistered) =
            if (alreadyRegistered.campaign.isReferralGiftBonus()) {
                resourceManager.getString(R.string.referral_already_registered_title_bonus)
            } else {
                resourceManager.getString(R.string.referral_already_registered_title_gift)
            }

    /**
     * Like getDontSatisfyConditionsText, four templates are chosen by organization presence and
     * bonus versus gift.
     */
    private fun getAlreadyRegisteredText(alreadyRegistered: ReferralLinkResultSafe.AlreadyRegistered) =
            when (val organizationName = alreadyRegistered.organization?.name) {
                null -> resourceManager.getString(
                        if (alreadyRegistered.campaign.isReferralGiftBonus()) {
                            R.string.referral_already_registered_text_bonus_no_organization
                        } else {
                            R.string.referral_already_registered_text_gift_no_organization
                        }
                )
                else -> String.format(
                        resourceManager.getString(
                                if (alreadyRegistered.campaign.isReferralGiftBonus()) {
                                    R.string.referral_already_registered_text_bonus
                                } else {
                                    R.string.referral_already_registered_text_gift
                                }
                        ),
                        organizationName
                )
            }

    /**
     * Tracks the close before navigation so the event is sent while the presenter is still active.
     */
    fun openMainScreen() {
        referralUseCase.trackInvalidCampaignClosed()
        viewState.switchToMainActivity()
    }

    /**
     * The campaignId parameter shadows the constructor field; the id comes from the view, which
     * received it through showUnavailableCampaign.
     */
    fun onInviteFriendsClick(campaignId: String) {
        referralUseCase.trackInvalidCampaignInviteFriendsClicked()
        safeSubscribe {
            // The loading button shows on subscribe, and doFinally restores the normal button
            // after success, error or disposal alike.
            referralUseCase.fetchReferralLink(campaignId)
                    .singleIoToMain()
                    .doOnSubscribe { viewState.showButtonLoading() }
                    .doFinally { viewState.showButton() }
                    .subscribe({
                        // The fetched link is handed straight to the view's sharing flow.
                        viewState.navigateToSharing(it)
                    }, {
                        // A failure is tracked before the error text is shown, and the normal
                        // button is restored by doFinally.
                        referralUseCase.trackLinkGenerationFailed()
                        viewState.showError(
                                resourceManager.getString(R.string.referral_campaign_error_link)
                        )
                    })
        }
    }

    fun openPlacesWhereAvailable() {
        // Navigation only; no request is made for the places screen.
        referralUseCase.trackPlacesWithCampaignClicked()
        viewState.switchToPlacesWhereCampaignAvailableScreen()
    }

    fun onOpeningChooser(appsListForSharing: String) {
        // The list of sharing apps is passed to tracking unchanged, as the view provides it.
        referralUseCase.trackAppChooserOpen(appsListForSharing)
    }

    fun onChoseAppToShare(appName: String, appsListForSharing: String) {
        // Tracks both the chosen app and the full list it was picked from.
        referralUseCase.trackAppSelectedToShare(appName, appsListForSharing)
    }

    companion object
}
