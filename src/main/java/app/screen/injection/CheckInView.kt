/*
 * Presents the stamps campaign screen. On first attach it logs an opening event, binds the gift
 * grid with the user's stamp count, binds the place, dates, receiving condition and per-gift
 * rules, and shows the all-filials button only when the feature flag allows it. Taps come in
 * through openProgressGiftScreen and openAllFilialsScreen, and each logs an event before asking
 * the view to navigate. Every dependency is injected in init. clickSource defaults to the OTHER
 * source value.
 */
package app.screen.injection

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.styleable.BuildConfig
import account.FeatureFlags
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import app.rx2.LocalizedDates.getMonthName
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ld.GiftCampaignView

class CheckInView(
    private val marketingCampaignStamps: MarketingCampaignStamp,
    private val organizationInfo: OrganizationInfo,
    private val clickSource: String = Events.CampaignScreenSource.OTHER.value
) : BasePresenter<GiftCampaignView>() {

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    /**
     * This field is declared after the init block, but it has no initializer, so the inject call
     * still sets it.
     */
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    private fun bindCampaignInfo() {
        // Joda's monthOfYear is 1-based and goes to getMonthName. The template gets year, month
        // name and day in that order, so the template decides how they are laid out.
        var (fromDay, fromMonth, fromYear) = marketingCampaignStamps.from.value.let { Triple(it.dayOfMonth, it.monthOfYear, it.year) }
        val fromDisplay = String.format(
            resourceManager.getString(R.string.stamps_duration_template_from),
            fromYear,
            getMonthName(fromMonth),
            fromDay
        ) + " "
        // The end date is optional. When it is null, toDisplay is empty and duration is just the
        // start part with its trailing space.
        val toDisplay = marketingCampaignStamps.to?.value?.let {
            var (toDay, toMonth, toYear) = Triple(it.dayOfMonth, it.monthOfYear, it.year)
            String.format(
                resourceManager.getString(R.string.stamps_duration_template_to),
                toYear,
                getMonthName(toMonth),
                toDay
            )
        } ?: ""
        val duration = "$fromDisplay$toDisplay"
        // There is one formatted entry per gift setting, joined with no separator, so any line
        // break must come from the template. For a setting of 5 stamps, the entry gets "5", the
        // plural form for 5, and that gift's description.
        val rules = StringBuilder().apply {
            marketingCampaignStamps.descriptor.giftSettings.forEach {
                append(
                    String.format(
                        resourceManager.getString(R.string.stamps_string),
                        it.stampsCount.toString(),
                        resourceManager.getQuantityString2(R.plurals.stamps_x,
                            it.stampsCount),
                        it.giftDescription.giftDescription
                    )
                )
            }
        }.toString()

        viewState.bindCampaignPlaceName(organizationInfo.name)
        viewState.bindCampaignDatesInfo(duration)
        viewState.bindGiftReceivingCondition(marketingCampaignStamps.descriptor.stampReceivingConditions)
        viewState.bindGiftDescription(rules)
    }

    private fun showAllFilialsButtonIfEnabled() {
        if (appConfigManager.showCampaignAllFilialsButton()) viewState.renderAllFilialsButton()
    }

    private fun bindGiftGrid2() {
        val descriptor = marketingCampaignStamps.descriptor
        viewState.bindGiftGrid(descriptor.giftSettings,
            descriptor.userProgress.stampCount,
            marketingCampaignStamps.name)
    }

    /**
     * The first event value is collected minus required stamps. For example, with 3 collected and
     * 5 required it is -2.
     */
    private fun onGiftTapped(giftSettings: GiftSettings, stampsCount: Int) {
        analytics.logEvent(
            Events.stampsStampikTapped(
                stampsCount - giftSettings.stampsCount,
                giftSettings.giftDescription.giftDescription,
                organizationInfo.name,
                organizationInfo.id
            )
        )
    }

    private fun onWhereAvailableTapped() {
        analytics.logEvent(
            Events.stampsTapToWhereAvailableEvent(
                organizationInfo.name,
                organizationInfo.id
            )
        )
    }

    private fun logCampaignOpened() {
        // The build flag picks between two different events. In the first one, the organization
        // name and id are sent only when the screen was opened from a place; any other source
        // sends the literal "empty" for both.
        if (BuildConfig.X_BUILD) {
            analytics.logEvent(Events.stampsCampaignOpened(marketingCampaignStamps.name,
                                                    marketingCampaignStamps.id,
                                                    clickSource,
                                                    if (clickSource == Events.CampaignScreenSource.PLACE.value) organizationInfo.name else "empty",
                                                    if (clickSource == Events.CampaignScreenSource.PLACE.value) organizationInfo.id else "empty"))

        } else {
            // The gifts are counted by status, and any other status is skipped. For example,
            // statuses Active, Active, Received give counts of 2, 0 and 1.
            with(marketingCampaignStamps) {
                var activeCount = 0
                var expiredCount = 0
                var receivedCount = 0
                gifts.forEach {
                    when (it.status) {
                        GiftStatus.Active -> activeCount++
                        GiftStatus.Expired -> expiredCount++
                        GiftStatus.Received -> receivedCount++
                        else -> {
                        }

                    }
                }
                analytics.logEvent(
                    Events.stampsScreenOpened(
                        name,
                        id,
                        descriptor.giftSettings.size,
                        descriptor.userProgress.stampCount,
                        activeCount,
                        expiredCount,
                        receivedCount,
                        organizationInfo.name,
                        organizationInfo.id
                    )
                )
            }
        }
    }

    /**
     * The stamp count is read once, so the logged event and the screen being opened get the same
     * value.
     */
    fun openProgressGiftScreen(giftSettings: GiftSettings) {
        val userProgress = marketingCampaignStamps.descriptor.userProgress.stampCount
        onGiftTapped(giftSettings, userProgress)
        viewState.switchToProgressGiftScreen(userProgress, giftSettings, organizationInfo)
    }

    fun openAllFilialsScreen() {
        onWhereAvailableTapped()
        viewState.switchToAllFilialsScreen(marketingCampaignStamps.id, organizationInfo)
    }

    override fun onFirstViewAttach() {
        // The event is logged before anything is bound, then the grid, then the text, and the
        // button comes last.
        logCampaignOpened()
        bindGiftGrid2()
        bindCampaignInfo()

        showAllFilialsButtonIfEnabled()
    }
}
