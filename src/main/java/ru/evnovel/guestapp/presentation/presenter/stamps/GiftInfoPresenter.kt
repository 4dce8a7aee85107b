/*
 * Fills the gift details screen from either a chosen gift or a stamp-progress gift, and the chosen
 * gift wins when both are passed. onFirstViewAttach picks one binder. The gift binder pushes, in
 * turn, the image, the date line, the header, title and description, the how-to-get hint and the
 * visibility of the places button. The progress binder hides the date and switches off both the
 * hint and the places button. The resource manager is injected from init, so it is ready before
 * any view attaches.
 */
package ru.evnovel.guestapp.presentation.presenter.stamps

import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift
import mvp.BasePresenter
import org.joda.time.DateTime
import org.joda.time.Days
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.view.stamps.GiftInfoView
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Presenter объекта [GiftInfoView]
 */
@InjectViewState
class GiftInfoPresenter(
        private val gift: Gift? = null,
        private val progressGift: ProgressGift? = null,
        private val organizationInfo: OrganizationInfo
) : BasePresenter<GiftInfoView>() {
    companion object {
        private const val RU = "ru"
        private const val DATETIME_PATTERN = "dd MMMM"
        /**
         * Days-left threshold: an unfinished gift with fewer whole days than this before expiry
         * gets its date line flagged the same way as an expired one.
         */
        private const val EXPIRATION_SOON_DAYS = 3
    }

    @Inject
    internal lateinit var resources: ResourceManager

    init {
        // Runs in the constructor so that resources is set before onFirstViewAttach reads any
        // string.
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // bindGift returns Unit, so the let result is never null and the progress binder runs only
        // when gift is null; if both are null the screen stays empty.
        gift?.let(::bindGift)
                ?: progressGift?.let(::bindProgressGift)
    }

    private fun bindGift(gift: Gift) {
        viewState.showGiftImage(gift.chosenGift.imageUrl)
        initGiftDateInfo(gift)
        viewState.setGiftInfo(
                giftInfoHeaderTitle = resources.getString(R.string.gift_present_in_template).format(organizationInfo.name),
                giftTitle = getActiveGiftTitle(gift.chosenGift),
                giftDescription = gift.chosenGift.giftDescription)

        initGiftReceivingInfo(gift)
        // The places button shows only for Active gifts, so Received and Expired gifts hide it.
        viewState.toggleShowPlacesViewVisibility(gift.status == GiftStatus.Active)
    }

    private fun bindProgressGift(gift: ProgressGift) {
        viewState.hideDate()
        gift.giftSettings.giftDescription.let {
            viewState.showGiftImage(it.imageUrl)
            viewState.setGiftInfo(
                    giftInfoHeaderTitle = organizationInfo.name,
                    giftTitle = resources.getString(R.string.gift_available_on_stamp),
                    giftDescription = it.giftDescription
            )
        }
        viewState.setGiftReceivingInfo(false)
        viewState.toggleShowPlacesViewVisibility(false)
    }

    private fun getActiveGiftTitle(giftDescription: GiftDescription): String {
        // A gift with a bonus gets a title holding the amount, formatted in the default currency;
        // any other gift gets the generic present title.
        return giftDescription.bonus?.let {
            resources.getString(R.string.gift_bonuses_title).format(
                    CurrencyFormatter.format(it.value, CurrencyDefaults.currency()))
        } ?: resources.getString(R.string.gift_present_title)
    }

    private fun giftAvailableDate(gift: Gift): String {
        // Always formats as day of month plus full month name in the Russian locale, whatever the
        // device locale.
        return resources.getString(R.string.gift_is_active_until_template).format(
                SimpleDateFormat(DATETIME_PATTERN, Locale(RU)).format(gift.expirationDate.value.toDate()))
    }

    private fun initGiftDateInfo(gift: Gift) {
        // Received and Expired get fixed labels. Any other status shows the end date, flagged when
        // whole days left are below 3. For example, 2 days left gives 3 > 2, which is true;
        // exactly 3 gives false; a date already past gives a negative count, which is also true.
        val (giftDateInfo, giftDateIsExpired) = when (gift.status) {
            GiftStatus.Received -> resources.getString(R.string.gift_received) to false
            GiftStatus.Expired -> resources.getString(R.string.gift_expired) to true
            else -> giftAvailableDate(gift) to
                    (EXPIRATION_SOON_DAYS > Days.daysBetween(DateTime.now(), gift.expirationDate.value).days)
        }
        viewState.setGiftDateInfo(giftDateInfo, giftDateIsExpired)
    }

    private fun initGiftReceivingInfo(gift: Gift) {
        // The hint shows for Active gifts without a bonus and for Expired gifts; every other case
        // hides it and passes null text.
        val (showHowToGetInfo, howToGetInfoText) = when {
            gift.status == GiftStatus.Active && gift.chosenGift.bonus == null ->
                true to resources.getString(R.string.gift_how_to_get)

            gift.status == GiftStatus.Expired ->
                true to resources.getString(R.string.gift_how_to_get_expired)

            else -> false to null
        }
        viewState.setGiftReceivingInfo(showHowToGetInfo, howToGetInfoText)
    }

    fun onShowPlacesClicked() {
        // Does nothing for a progress gift; otherwise it opens the places screen with the gift id,
        // or with the campaign id when the gift has no id.
        gift?.let {
            val id = it.id
            if (id == null)
                viewState.switchToCampaignPlacesScreen(it.campaignId, organizationInfo)
            else
                viewState.switchToCampaignPlacesScreen(id, organizationInfo)
        }
    }
}
