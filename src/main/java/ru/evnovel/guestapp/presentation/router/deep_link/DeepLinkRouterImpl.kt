/*
 * Turns each deep-link NavigationAction into a Cicerone stack change. navigate picks a branch by
 * action type. Entry-flow screens such as login, onboarding, location and agreements replace the
 * current screen. Destinations inside the app rebuild the stack from scratch with newRootScreen or
 * newRootChain, usually with the main screen as root and the target pushed above it. Most
 * destination branches then call finishComponent to release the deep link component, while the
 * entry-flow and deprecated branches leave it held.
 */
package ru.evnovel.guestapp.presentation.router.deep_link

import app.styleable.BuildConfig
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import kotlin.NoWhenBranchMatchedException
import ru.evnovel.guestapp.presentation.router.screens.AcceptAgreementsScreen
import ru.evnovel.guestapp.presentation.router.screens.AppDeprecatedScreen
import ru.evnovel.guestapp.presentation.router.screens.CheckInScreen
import ru.evnovel.guestapp.presentation.router.screens.CheckScreen
import ru.evnovel.guestapp.presentation.router.screens.CompilationScreen
import ru.evnovel.guestapp.presentation.router.screens.HistoryScreen
import ru.evnovel.guestapp.presentation.router.screens.LocationScreen
import ru.evnovel.guestapp.presentation.router.screens.LoginScreen
import ru.evnovel.guestapp.presentation.router.screens.MainScreen
import ru.evnovel.guestapp.presentation.router.screens.MarketingCampaignScreen
import ru.evnovel.guestapp.presentation.router.screens.OnboardingScreen
import ru.evnovel.guestapp.presentation.router.screens.PaymentScreen
import ru.evnovel.guestapp.presentation.router.screens.PlaceScreen
import ru.evnovel.guestapp.presentation.router.screens.ReferralScreen
import ru.evnovel.guestapp.presentation.router.screens.SendPosNfcTagScreen
import ru.evnovel.guestapp.presentation.router.screens.SplitInviteScreen
import ru.evnovel.guestapp.presentation.router.screens.SplitOrderScreen
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.terrakok.cicerone.Router

/**
 * Holds only the Cicerone router. The component release goes through AppComponentProvider rather
 * than through an injected dependency.
 */
class DeepLinkRouterImpl(private val router: Router) : DeepLinkRouter {
    override fun navigate(action: NavigationAction) {
        when (action) {
            is NavigationAction.SwitchToLoginAction -> navigateToLogin(action)
            is NavigationAction.SwitchToOnboardingScreenAction -> navigateToOnboarding(action)
            is NavigationAction.SwitchToAutoDetectLocationScreenAction -> navigateToAutoDetectLocation(action)
            is NavigationAction.SwitchToAcceptAgreementsScreenAction -> navigateToAcceptAgreements(action)
            is NavigationAction.SwitchToMainScreenAction -> {
                // Each destination branch navigates first and releases second, so the router call
                // always runs before the deep link component is released.
                navigateToMainScreen()
                finishComponent()
            }
            is NavigationAction.SwitchToProfileScreenAction -> {
                navigateToProfile()
                finishComponent()
            }
            is NavigationAction.SwitchToFeedScreenAction -> {
                navigateToFeed()
                finishComponent()
            }
            is NavigationAction.SwitchToMainPayScreenAction -> {
                navigateToMainPay()
                finishComponent()
            }
            is NavigationAction.SwitchToMainWithErrorScreenAction -> {
                navigateToMainWithError(action)
                finishComponent()
            }
            is NavigationAction.SwitchToCheckInScreenAction -> {
                navigateToCheckIn(action)
                finishComponent()
            }
            is NavigationAction.SwitchToCheckInScreenWithPlaceAction -> {
                navigateToCheckInScreenWithPlace(action)
                finishComponent()
            }
            is NavigationAction.SwitchToCampaignScreenAction -> {
                navigateToMarketingCampaign(action)
                finishComponent()
            }
            is NavigationAction.SwitchToSplitOrderScreenAction -> {
                navigateToSplitOrder(action)
                finishComponent()
            }
            is NavigationAction.SwitchToCheckScreenAction -> {
                navigateToCheck(action)
                finishComponent()
            }
            is NavigationAction.SwitchToHistoryScreenAction -> {
                navigateToHistory(action)
                finishComponent()
            }
            is NavigationAction.SwitchToPlaceScreenAction -> {
                navigateToPlace(action)
                finishComponent()
            }
            is NavigationAction.SwitchToSendPosNfcTagScreenAction -> {
                navigateToSendPosNfcTag(action)
                finishComponent()
            }
            is NavigationAction.SwitchToReferralCampaignActivityAction -> {
                navigateToReferral(action)
                finishComponent()
            }
            is NavigationAction.SwitchToSplitInviteScreenAction -> {
                navigateToSplitInvite(action)
                finishComponent()
            }
            is NavigationAction.SwitchToCompilationScreenAction -> {
                navigateToCompilation(action)
                finishComponent()
            }
            is NavigationAction.SwitchToMapScreenWithTagsAction -> {
                navigateToMapScreenWithTags(action)
                finishComponent()
            }
            is NavigationAction.SwitchToCampaignsFeedScreenAction -> {
                navigateToCampaignsFeedScreen()
                finishComponent()
            }
            is NavigationAction.SwitchToAppDeprecatedScreenAction -> navigateToAppDeprecatedScreen()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun navigateToLogin(action: NavigationAction.SwitchToLoginAction) {
        // replaceScreen swaps out the current screen, so back does not return to it. unAuthData
        // and externalAction are forwarded to the screen factory as they are.
        router.replaceScreen(LoginScreen.getLoginScreen(action.unAuthData, action.externalAction))
    }

    private fun navigateToOnboarding(action: NavigationAction.SwitchToOnboardingScreenAction) {
        // Onboarding, like login, replaces the current screen and forwards only the external
        // action.
        router.replaceScreen(OnboardingScreen.getOnboardingScreen(action.externalAction))
    }

    private fun navigateToAutoDetectLocation(action: NavigationAction.SwitchToAutoDetectLocationScreenAction) {
        router.replaceScreen(LocationScreen.getAutoLocationDetectScreen(action.externalAction))
    }

    /**Принятие соглашений*/
    private fun navigateToAcceptAgreements(action: NavigationAction.SwitchToAcceptAgreementsScreenAction) {
        // Replaces rather than pushes, matching the other entry-flow steps.
        router.replaceScreen(AcceptAgreementsScreen.getAcceptAgreementsScreen(action.externalAction))
    }

    private fun navigateToMainScreen() {
        // newRootScreen clears the whole back stack and makes the main screen the only entry,
        // dropping every screen opened before the deep link.
        router.newRootScreen(MainScreen.mainScreen)
    }

    private fun navigateToProfile() {
        // Same stack reset as the main screen, but with the profile variant of MainScreen as root.
        router.newRootScreen(MainScreen.profileScreen)
    }

    private fun navigateToFeed(){
        router.newRootScreen(MainScreen.feedScreen)
    }

    private fun navigateToMainPay() {
        // When BuildConfig.X_BUILD is true, the stack becomes [pay, check-in-by-code], so the code
        // screen is shown with pay beneath it. Otherwise pay is the sole root.
        if (BuildConfig.X_BUILD) {
            router.newRootChain(MainScreen.payScreen, PaymentScreen.getCheckInByCodeScreen())
        } else {
            router.newRootScreen(MainScreen.payScreen)
        }
    }

    private fun navigateToMainWithError(action: NavigationAction.SwitchToMainWithErrorScreenAction) {
        // The error object is handed to the main screen factory, and the stack is reset as for the
        // plain main screen.
        router.newRootScreen(MainScreen.getMainWithErrorScreen(action.error))
    }

    private fun navigateToCheckIn(action: NavigationAction.SwitchToCheckInScreenAction) {
        // Check-in becomes the only screen in the stack, with nothing beneath it.
        router.newRootScreen(
            CheckInScreen.getCheckInIntent(
                true,
                action.organizationInfo,
                action.tableNumber,
                action.milaLia
            )
        )
    }

    private fun navigateToCheckInScreenWithPlace(action: NavigationAction.SwitchToCheckInScreenWithPlaceAction) {
        // Builds a three-level stack: main at the root, the place page for the same organization
        // id above it, and check-in on top. Back from check-in therefore leads to that place page.
        router.newRootChain(
            MainScreen.mainScreen,
            PlaceScreen.getPlaceScreen(
                action.organizationInfo.id,
                Events.PlaceScreenSource.OTHER.value,
                null
            ),
            CheckInScreen.getCheckInIntent(true, action.organizationInfo)
        )
    }

    private fun navigateToMarketingCampaign(action: NavigationAction.SwitchToCampaignScreenAction) {
        // Pushes the campaign screen over main, tagged with the OTHER campaign screen source from
        // the analytics events model.
        router.newRootChain(
            MainScreen.mainScreen,
            MarketingCampaignScreen.getMarketingCampaignScreen(
                action.marketingCampaign,
                action.organizationInfo,
                Events.CampaignScreenSource.OTHER.value
            )
        )
    }

    private fun navigateToSplitOrder(action: NavigationAction.SwitchToSplitOrderScreenAction) {
        // The check, history, place, NFC tag, referral and compilation branches below follow the
        // same two-level pattern: main as root, with the target pushed above it.
        router.newRootChain(
            MainScreen.mainScreen,
            SplitOrderScreen.getSplitOrderScreen(action.params)
        )
    }

    private fun navigateToCheck(action: NavigationAction.SwitchToCheckScreenAction) {
        router.newRootChain(
            MainScreen.mainScreen,
            CheckScreen.getCheckScreen(action.params)
        )
    }

    private fun navigateToHistory(action: NavigationAction.SwitchToHistoryScreenAction) {
        router.newRootChain(
            MainScreen.mainScreen,
            HistoryScreen.getHistoryScreen(action.bonusChangedPush)
        )
    }

    private fun navigateToPlace(action: NavigationAction.SwitchToPlaceScreenAction) {
        // Unlike the check-in-with-place branch, only the place id and source are passed here,
        // with no third argument.
        router.newRootChain(
            MainScreen.mainScreen,
            PlaceScreen.getPlaceScreen(
                action.placeId,
                Events.PlaceScreenSource.OTHER.value
            )
        )
    }

    private fun navigateToSendPosNfcTag(action: NavigationAction.SwitchToSendPosNfcTagScreenAction) {
        router.newRootChain(
            MainScreen.mainScreen,
            SendPosNfcTagScreen.getSendPosNfcTagScreen(action.nfcTag)
        )
    }

    private fun navigateToReferral(action: NavigationAction.SwitchToReferralCampaignActivityAction) {
        router.newRootChain(
            MainScreen.mainScreen,
            ReferralScreen.getReferralScreen(action.campaignId, action.linkId)
        )
    }

    private fun navigateToSplitInvite(action: NavigationAction.SwitchToSplitInviteScreenAction) {
        // Split invite replaces the current screen instead of resetting the stack, yet navigate
        // still releases the component afterwards.
        router.replaceScreen(SplitInviteScreen.getSplitInviteScreen(action.splitDeepLink))
    }

    private fun navigateToCompilation(action: NavigationAction.SwitchToCompilationScreenAction){
        // Only the compilation id is taken from the deep link payload.
        router.newRootChain(MainScreen.mainScreen, CompilationScreen.getCompilationScreen(action.deepLink.compilationId))
    }

    private fun navigateToMapScreenWithTags(action: NavigationAction.SwitchToMapScreenWithTagsAction) {
        // The chain holds one screen, so this behaves like newRootScreen. The search screen is the
        // only entry, opened with a tag-id search params bundle built from the deep link tags and
        // a true flag.
        router.newRootChain(
            MainScreen.getSearchScreen(
                SearchFragment.produceSearchParamsBundle(SearchParamsData.TagId(action.deepLink.tags, true))
            )
        )
    }

    private fun navigateToCampaignsFeedScreen(){
        // A single-screen chain, so the campaigns feed becomes the only entry in the stack.
        router.newRootChain(MainScreen.campaignsFeedScreen)
    }


    /**
     * Releases the deep link component (the entry flow's graph) from AppComponentProvider, not only this router.
     */
    private fun finishComponent() {
        // The controller is looked up on every call rather than stored, so each navigate call that
        // reaches here triggers its own release.
        AppComponentProvider.getController().releaseDeepLinkComponent()
    }

    /**Уведомление о нельзя дальнейшей работе приложения*/
    private fun navigateToAppDeprecatedScreen() {
        // Replaces the current screen and leaves the deep link component held, unlike the
        // destination branches.
        router.replaceScreen(AppDeprecatedScreen.getAppDeprecatedScreen())
    }
}
