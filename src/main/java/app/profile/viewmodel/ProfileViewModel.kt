/*
 * Gives the profile UI Rx streams of user, payment and campaign data, and logs analytics events
 * for profile actions. User info and payment accounts are merged into one stream. The support list
 * is built from the current user's phone and string resources, and the Viber entry is checked with
 * a PackageManager query first. Profile state turns error emissions into ProfileState.Error values
 * instead of failing the stream. Logout starts the sign-out and clears payment methods without
 * waiting for the sign-out to finish.
 */
package app.profile.viewmodel

import milalia.usecase.RxDisposableHolder
import ru.platius.mobile.R
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.data2.PaymentMethodsApi
import app.data2.UserProfileApi
import app.resources2.ResourceManager
import app.rx2.ioToMain
import app.rx2.normalizePhone
import app.rx2.schedulersIoToMain
import app.rx2.subscribeCompletable as subscribeOnComplete
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.profile.UserAndPaymentInfo
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

class ProfileViewModel(
    private val profileRepository: UserProfileApi,
    private val resourceManager: ResourceManager,
    private val paymentSourceRepository: PaymentMethodsApi,
    private val promocodeCampaignsRepository: PromocodeCampaignsRepository,
    private val analytics: AnalyticsTracker
) : RxDisposableHolder() {

    /**
     * combineLatest emits nothing until both sources have emitted once, then pairs each new value
     * with the other side's latest: user A then accounts P gives (A, P), and a later user B gives
     * (B, P).
     */
    fun observeUserAndPaymentInfo(): Observable<UserAndPaymentInfo> {
        return Observable.combineLatest(
            profileRepository
                .observeUserInfo()
                .map { it.getOrFall() }
                .ioToMain(),
            paymentSourceRepository
                .observePaymentAccounts()
                .map { it.getOrFall() }
                .ioToMain(),
            BiFunction(::UserAndPaymentInfo)
        )
    }

    fun observeActivatedCampaigns(): Single<List<PromocodeCampaign>> {
        return promocodeCampaignsRepository.getActivatedCampaigns()
    }

    /**
     * Reads the user once through getUserInfo2 and builds every entry inside map, so a failed read
     * fails the whole Single and no partial list is returned.
     */
    fun getSupportList(context: Context): Single<List<SupportTypeData>> {
        return profileRepository.getUserInfo2().map {
            val phone = normalizePhone(it.phone)

            val tgSupport = resourceManager.getString(R.string.telegramTitle).let {
                SupportTypeData.ExternalAppData(
                    it,
                    String.format("https://t.me/%s",
                        resourceManager.getString(R.string.telegramChannel))
                )
            }
            val vkSupport = resourceManager.getString(R.string.vkTitle).let {
                SupportTypeData.ExternalAppData(
                    it,
                    String.format("https://vk.me/%s?ref=$phone",
                        resourceManager.getString(R.string.vkChannel))
                )
            }
            val viberSupport = resourceManager.getString(R.string.viberTitle).let {
                SupportTypeData.ExternalAppData(
                    it,
                    String.format("viber://pa?chatURI=%s&context=$phone",
                        resourceManager.getString(R.string.viberChannel))
                )
            }

            // Viber is only offered when some installed app can open its link
            listOfNotNull(
                tgSupport,
                vkSupport,
                viberSupport.takeIf { isExternalAppInstalled(context, it) }
            )
        }
    }

    /**
     * Returns true when at least one activity resolves an ACTION_VIEW intent for the entry's URL
     * under MATCH_DEFAULT_ONLY.
     */
    private fun isExternalAppInstalled(context: Context, data: SupportTypeData): Boolean {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        // The cast throws ClassCastException for any other SupportTypeData subtype, so callers
        // must pass only ExternalAppData.
        intent.data = Uri.parse((data as SupportTypeData.ExternalAppData).url)
        val resolvedActivities: List<ResolveInfo> =
            pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolvedActivities.firstOrNull() != null
    }

    /**
     * Errors become values rather than stream errors, so observers keep getting later updates;
     * unlike the other streams, no schedulers are applied here.
     */
    fun observeProfileState(): Observable<ProfileState> {
        return profileRepository
            .observeUserInfo()
            .map { it ->
                if (!it.hasError()) {
                    // getOrFall is reached only after hasError has reported false.
                    ProfileState.Loaded(it.getOrFall())
                } else {
                    ProfileState.Error
                }
            }
    }

    /**
     * Each track method below sends exactly one event through logEvent2 and returns nothing.
     */
    fun trackAboutAppTap() {
        analytics.logEvent2(Events.PROFILE_SCREEN_ABOUT_APP_TAP)
    }

    fun trackFaqButtonClick() {
        analytics.logEvent2(Events.faqButtonClick())
    }

    fun trackFeedbackScreenOpen() {
        analytics.logEvent2(Events.FEEDBACK_SCREEN_OPEN_TAP)
    }

    fun trackHistoryTap() {
        analytics.logEvent2(Events.HISTORY_TAP_EVENT)
    }

    fun trackExit() {
        analytics.logEvent2(Events.EXIT)
    }

    /**
     * The event is built from both the chosen wallet and its organization.
     */
    fun trackWalletTap(wallet: Wallet, organization: OrganizationInfo) {
        analytics.logEvent2(
            Events.profileScreenWalletTap(wallet, organization)
        )
    }

    fun trackPaymentVariantsOpen() {
        analytics.logEvent2(Events.PAYMENT_VARIANTS_OPEN)
    }

    fun trackSupportChannelSelect(supportChannelName: String) {
        analytics.logEvent2(Events.supportChannelSelect(supportChannelName))
    }

    fun trackSupportChatClick() {
        analytics.logEvent2(Events.supportChatClick())
    }

    /**
     * The fixed "profile" argument marks the card-binding attempt as coming from this screen.
     */
    fun trackTryToBindCard(canBind: Boolean) {
        analytics.logEvent2(Events.tryToBindCard(canBind, "profile"))
    }

    fun trackAllWalletsTap() {
        analytics.logEvent2(Events.PROFILE_SCREEN_ALL_WALLETS_TAP)
    }

    fun trackProfileScreenOpen() {
        analytics.logEvent2(Events.PROFILE_SCREEN_OPEN)
    }

    fun refreshUserInfo() {
        profileRepository.logout()
            .schedulersIoToMain()
            .subscribeOnComplete {}
    }

    /**
     * The subscription has an empty completion callback and its Disposable is not kept, so the
     * caller cannot cancel it or see it finish.
     */
    fun logout() {
        profileRepository
            .logout()
            .schedulersIoToMain()
            .subscribeOnComplete {}
        // Runs right after subscribing rather than when logout completes, so payment methods are
        // cleared even while the sign-out is still running or if it fails.
        paymentSourceRepository.clearPaymentMethods()
    }
}
