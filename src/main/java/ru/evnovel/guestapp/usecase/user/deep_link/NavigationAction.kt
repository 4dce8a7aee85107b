/*
 * Lists the navigation destinations a deep-link handler can produce, as one sealed family under
 * DeepLinkAction next to ErrorWithRetryAction. Destinations with no payload are singleton objects;
 * the rest are plain classes holding the data the target screen needs. None of the classes is a
 * data class, so two instances with equal fields are not equal under == and get no generated
 * toString or copy.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.plazius.model.app.UnAuthData
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import ru.evnovel.guestapp.model.place.PlaceId

sealed class NavigationAction : DeepLinkAction() {
    /**
     * Both fields default to null, so SwitchToLoginAction() is valid; like the onboarding,
     * location and agreements actions, it can carry an optional ExternalAction along with it.
     */
    class SwitchToLoginAction(
        val unAuthData: UnAuthData? = null,
        val externalAction: ExternalAction? = null
    ) : NavigationAction()

    object SwitchToProfileScreenAction : NavigationAction()
    object SwitchToFeedScreenAction : NavigationAction()
    object SwitchToMainScreenAction : NavigationAction()
    object SwitchToMainPayScreenAction : NavigationAction()
    /**
     * Holds only an error string; unlike the other SwitchToMain variants it is a class, not an
     * object.
     */
    class SwitchToMainWithErrorScreenAction(val error: String) : NavigationAction()

    class SwitchToOnboardingScreenAction(
        val externalAction: ExternalAction? = null
    ) : NavigationAction()

    class SwitchToAutoDetectLocationScreenAction(
        val externalAction: ExternalAction? = null
    ) : NavigationAction()

    class SwitchToAcceptAgreementsScreenAction(
        val externalAction: ExternalAction? = null
    ) : NavigationAction()

    /**
     * Only organizationInfo is required; tableNumber and milaLia default to null, whereas
     * SwitchToCheckInScreenWithPlaceAction carries organizationInfo alone.
     */
    class SwitchToCheckInScreenAction(
        val organizationInfo: OrganizationCheckInInfo,
        val tableNumber: TableNumber? = null,
        val milaLia: MilaLia? = null
    ) : NavigationAction()

    class SwitchToCheckInScreenWithPlaceAction(
        val organizationInfo: OrganizationCheckInInfo
    ) : NavigationAction()

    /**
     * Needs both the campaign and its organization info; neither may be null.
     */
    class SwitchToCampaignScreenAction(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo
    ) : NavigationAction()

    class SwitchToSplitOrderScreenAction(val params: SplitOrderParams) : NavigationAction()
    class SwitchToCheckScreenAction(val params: CheckParams) : NavigationAction()

    class SwitchToHistoryScreenAction(val bonusChangedPush: BonusChangedPush) : NavigationAction()
    class SwitchToPlaceScreenAction(val placeId: PlaceId) : NavigationAction()
    class SwitchToSendPosNfcTagScreenAction(val nfcTag: PosNfcTag) : NavigationAction()
    /**
     * Takes two raw String ids; nothing here checks that they are non-empty.
     */
    class SwitchToReferralCampaignActivityAction(
        val campaignId: String,
        val linkId: String
    ) : NavigationAction()

    class SwitchToSplitInviteScreenAction(
        val splitDeepLink: SplitDeepLink,
    ) : NavigationAction()

    class SwitchToCompilationScreenAction(
        val deepLink: CompilationDeepLink
    ) : NavigationAction()

    class SwitchToMapScreenWithTagsAction(
        val deepLink: MapWithTagsDeeplink
    ) : NavigationAction()

    object SwitchToCampaignsFeedScreenAction : NavigationAction()
    object SwitchToAppDeprecatedScreenAction : NavigationAction()
}
