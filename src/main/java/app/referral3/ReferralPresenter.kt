/*
 * Drives a referral invite screen. On first attach it turns the campaign in params into a title,
 * body, gift image and persistence flag, or closes the screen if no content can be built. Each
 * user action is first reported to ReferrerUseCase with the same campaign and then forwarded to
 * the view. The invite actions fetch a link off the main thread and hand it to sharing.
 * Dependencies are injected in init from a referral campaign component that onDestroy releases, so
 * resourceManager and referrerUseCase are only usable between those two points.
 */
package app.referral3

import android.text.SpannableString
import android.text.Spanned
import app.di.AppComponentProvider
import app.marketing2.InviteFriendView
import app.referral.ReferrerUseCase
import app.referral.ShareMessageState
import app.resources2.ResourceManager
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.singleIoToMain
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.isReferrerGiftBonus
import drawablespan.SimpleDrawableSpan
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import app.referral4.ReferrerParams
import ru.platius.mobile.R

class ReferralPresenter(
    val params: ReferrerParams
) : BasePresenter<InviteFriendView>() {

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var referrerUseCase: ReferrerUseCase

    /**
     * Injection runs during construction, so both lateinit fields are set before onFirstViewAttach
     * or any click handler reads them.
     */
    init {
        AppComponentProvider.get().getReferralCampaignComponent().inject(this)
    }

    /**
     * A null campaign or CAN_NOT_BE_REFERRER gives ShareMessageEmpty; CAN_BE_REFERRER and
     * IS_REFERRER give content. The exception built here is only logged at debug level and is
     * never thrown.
     */
    private fun buildContentState(
        safe: MarketingCampaignWithOrganizationSafe?
    ): ShareMessageState {
        val error = UnsupportedOperationException(
            "Unsupported state for referral campaign"
        )

        return when (safe) {
            null -> {
                Logger.tag("ReferrerPresenter").d(error)
                ShareMessageState.ShareMessageEmpty()
            }
            else -> {
                // Precondition: the campaign must be a MarketingCampaignReferral with a non-null
                // referrerStatus; otherwise the cast or the !! below throws.
                val campaign = safe.marketingCampaign as MarketingCampaignReferral
                val organization = safe.organization
                when (campaign.descriptor.referrerStatus!!) {
                    ReferrerStatus.CAN_NOT_BE_REFERRER -> {
                        Logger.tag("ReferrerPresenter").d(error)
                        ShareMessageState.ShareMessageEmpty()
                    }
                    ReferrerStatus.CAN_BE_REFERRER,
                    ReferrerStatus.IS_REFERRER -> {
                        val presentImage = campaign.descriptor.referrerGift.imageUrl
                        val title: SpannableString
                        val body = String.format(
                            resourceManager.getString(
                                R.string.referral_campaign_description
                            ),
                            organization.name
                        )
                        // A non-null bonus selects the bonus title, which carries the formatted
                        // amount and an icon. Without a bonus, the present title with only the
                        // organization name is used.
                        val bonus = campaign.descriptor.referrerGift.bonus
                        if(bonus != null) {
                            // The amount is formatted with the default currency from
                            // CurrencyDefaults.
                            val bonusValue = CurrencyFormatter.format(
                                bonus.value,
                                CurrencyDefaults.get()
                            )
                            val textWithAsterisk = String.format(
                                resourceManager.getString(
                                    R.string.referral_campaign_title_bonuses
                                ),
                                bonusValue,
                                organization.name
                            )
                            title = SpannableString(textWithAsterisk)

                            // the asterisk in the title is replaced by the bonus icon
                            val index = title.indexOf("*")
                            val drawable = resourceManager.getDrawable(
                                R.drawable.ic_switch_with_icon_bonus
                            )
                            // A drawable with empty bounds draws nothing, so it is sized to its
                            // intrinsic width and height before being placed in the span.
                            drawable.setBounds(
                                0,
                                0,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            // The span replaces exactly one character, the first asterisk found.
                            // EXCLUSIVE_EXCLUSIVE keeps it from widening over text inserted at
                            // either edge.
                            title.setSpan(
                                SimpleDrawableSpan(drawable, 2),
                                index,
                                index + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val textPresent = String.format(
                                resourceManager.getString(
                                    R.string.referral_campaign_title_present
                                ),
                                organization.name
                            )
                            title = SpannableString(textPresent)
                        }
                        // The persistence flag comes from the campaign's own gift check, not from
                        // the bonus null test above.
                        val isPersistent = campaign.isReferrerGiftBonus()
                        ShareMessageState.ShareMessageContent(
                            title = title,
                            body = body,
                            presentImage = presentImage,
                            isPersistent = isPersistent
                        )
                    }
                }
            }
        }
    }

    /**
     * The error text is resolved before subscribing. The view shows loading on subscribe, and
     * doFinally restores the second button after either success or error. A failure is reported to
     * the use case before the message is shown.
     */
    private fun loadInviteLink() {
        val errorMsg = resourceManager.getString(R.string.referral_campaign_error_link)
        safeSubscribe {
            referrerUseCase
                .getInviteLink(params.referralCampaign.marketingCampaign.id)
                .singleIoToMain()
                .doOnSubscribe {
                    viewState.showInviteFriendButtonLoading()
                }
                .doFinally(viewState::showSecondButton)
                .subscribe(
                    { link ->
                        viewState.navigateToSharing(link)
                    },
                    {
                        referrerUseCase.onInviteLinkError(
                            params.referralCampaign
                        )
                        viewState.showError(errorMsg)
                    }
                )
        }
    }

    /**
     * The click is reported before the request starts, so it is recorded even when loading the
     * link fails.
     */
    fun onInviteClick() {
        referrerUseCase.onInviteClick(params.referralCampaign)
        loadInviteLink()
    }

    /**
     * Same link flow as onInviteClick; only the reported event differs.
     */
    fun onInviteAgainClick() {
        referrerUseCase.onInviteAgainClick(params.referralCampaign)
        loadInviteLink()
    }

    fun onCampaignInfoClick() {
        referrerUseCase.onCampaignInfoClick(params.referralCampaign)
        viewState.navigateToCampaignInfo(params.referralCampaign)
    }

    /**
     * Only reports the click and switches the view to its second-entrance content; no link is
     * loaded here.
     */
    fun onSecondEntranceClick() {
        referrerUseCase.onSecondEntranceClick(params.referralCampaign)
        viewState.showContentSecondEntrance()
    }

    /**
     * Closes the same way as onCloseClick; shouldOpenMain decides where the view goes after
     * closing.
     */
    fun onBackPressed() {
        referrerUseCase.onBackPressed(
            params.referralCampaign
        )
        viewState.close(params.shouldOpenMain)
    }

    fun onChoseAppToShare(
        appName: String,
        appsListForSharing: String
    ) {
        referrerUseCase.onChoseAppToShare(
            params.referralCampaign,
            appName,
            appsListForSharing
        )
    }

    fun onCloseClick() {
        referrerUseCase.onCloseClick(
            params.referralCampaign
        )
        viewState.close(params.shouldOpenMain)
    }

    /**
     * After the component is released, the injected fields must not be used by any later call.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppComponentProvider.get().releaseReferralCampaignComponent()
    }

    /**
     * The use case is told about the attach before the content is built, so that call happens even
     * when the screen closes right away on an empty state.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        referrerUseCase.onFirstViewAttach(
            params.referralCampaign
        )
        when (val state = buildContentState(params.referralCampaign)) {
            is ShareMessageState.ShareMessageContent -> {
                viewState.showContentFirstEntrance(
                    state.title,
                    state.body,
                    state.presentImage,
                    state.isPersistent
                )
            }
            is ShareMessageState.ShareMessageEmpty -> {
                viewState.close(params.shouldOpenMain)
            }
        }
    }

    /**
     * Report only; the view is not touched.
     */
    fun onOpeningChooser(appsListForSharing: String) {
        referrerUseCase.onOpeningChooser(
            params.referralCampaign,
            appsListForSharing
        )
    }

    companion object
}
