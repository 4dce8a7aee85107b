/*
 * Declares a broad storage contract for app state: the stored app version code, document versions
 * split into major and minor parts, one-time hint, coach and filter flags, an organization map
 * cache, the current and predicted city, counters and permission choices. Most members are plain
 * synchronous getters and setters; only the organization map cache calls and clearOldEvnovelCache
 * return RxJava types. Nullable return types leave room for a value that was never stored.
 */
package com.redmadrobot.plazius.model.storage

import android.location.Address
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app_logic.order.RateInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime

interface CommonStorage {

    /**
     * Pairs with getStoredAppVersionCode, whose nullable result covers the case where no code was
     * set yet.
     */
    fun setCurrentAppVersionCode(appVersionCode: Int)

    fun getStoredAppVersionCode(): Int?

    fun setIconsZipHash(iconsZipHash: String)
    fun getIconsZipHash(): String?

    fun setMarketingCampaignsFaqVersionMajor(majorFaqVersion: Int?)
    fun setMarketingCampaignsFaqVersionMinor(minorFaqVersion: Int?)

    /**
     * Read counterparts of the two marketing campaigns FAQ setters, despite the shorter names.
     */
    fun getMarketingCampaignsVersionMajor(): Int?
    fun getMarketingCampaignsVersionMinor(): Int?

    fun setAgreementVersionMajor(majorUserAgreementVersion: Int?)
    /**
     * Each document's version is set as two separate nullable parts, major and minor, and read
     * back the same way.
     */
    fun setAgreementVersionMinor(minorUserAgreementVersion: Int?)
    fun setFaqVersionMajor(majorFaqVersion: Int?)
    fun setFaqVersionMinor(minorFaqVersion: Int?)
    fun setPrivacyVersionMajor(majorPrivacyPolicyVersion: Int?)
    fun setPrivacyVersionMinor(minorPrivacyPolicyVersion: Int?)
    fun setPersonalVersionMajor(majorPersonalAgreementVersion: Int?)
    fun setPersonalVersionMinor(minorPersonalAgreementVersion: Int?)

    fun getAgreementVersionMajor(): Int?
    fun getAgreementVersionMinor(): Int?
    fun getFaqVersionMajor(): Int?
    fun getFaqVersionMinor(): Int?
    fun getPrivacyVersionMajor(): Int?
    fun getPrivacyVersionMinor(): Int?
    fun getPersonalVersionMajor(): Int?
    fun getPersonalVersionMinor(): Int?

    fun getOrganizationMapInfoCashDate(): DateTime?
    fun hasOrganizationMapInfoCash(): Boolean
    /**
     * The cache has a date, a presence check and RxJava read and write;
     * clearOrganizationMapInfoCacheDate is synchronous and separate from
     * clearOrganizationMapInfoCache, which returns a Completable.
     */
    fun getOrganizationMapInfoData(): Observable<OrganizationMapInfo>
    fun setOrganizationMapInfoData(data: OrganizationMapInfoData): Single<Unit>
    fun clearOrganizationMapInfoCacheDate()
    fun clearOrganizationMapInfoCache(): Completable

    /**
     * Geo coach flags take a string key, so each geo value is tracked on its own.
     */
    fun setGeoCoachPassed(geo: String)
    fun isGeoCoachPassed(geo: String): Boolean
    fun isOnboardingPassed(): Boolean
    fun setOnboardingPassed()

    fun isCheckCoachPassed(): Boolean
    fun setCheckCoachPassed()

    fun isCheckInCoachPassed(): Boolean
    fun setCheckInCoachPassed()

    fun isFeedCoachPassed(): Boolean
    fun setFeedCoachPassed()

    fun isLinkCardHintShown(): Boolean
    fun isLinkCardHintShownMainScreen(): Boolean
    fun setLinkCardHintShownMainScreen(flag: Boolean)
    fun setLinkCardHintShown(flag: Boolean)

    fun setSpasiboHintShown(flag: Boolean)
    fun isSpasiboHintShown(): Boolean

    /**
     * Unlike the other hint pairs, the setter takes no argument and the reader asks whether the
     * hint should still be shown.
     */
    fun setSplitHintWasShown()
    fun shouldShowSplitHint(): Boolean

    fun clearLastSearchResults()
    fun getLastFeedAddresses(): List<Address>

    fun getFavoriteCacheTime(): String?
    fun setFavoriteCacheTime(time: String)

    fun incrementTalvoVioPopupShownCount()
    fun getTalvoVioPopupShowCount(): Int

    fun writeRateInfo(rateInfo: RateInfo)
    fun readRateInfo(): RateInfo?
    fun clearRateInfo()

    /**
     * Nullable here, unlike the external storage check, so callers must handle an unset answer.
     */
    fun isNeverAskPermissionForLocationChecked(): Boolean?
    fun setNeverAskPermissionForLocationFlag(checked: Boolean)
    fun setNeverAskPermissionForExternalStorageFlag(flag: Boolean)
    fun isNeverAskPermissionForExternalStorageChecked(): Boolean

    /**
     * Returns the count from before incrementing: 0 on the first showing, then 1, and so on.
     */
    fun incrementPaymentResultWasShown(): Int
    fun clearPaymentResultWasShown()
    fun paymentResultWasShownCount(): Int

    fun setCurrentCity(city: City)
    fun getCurrentCity(): City?
    fun clearCurrentCity()

    /**
     * The predicted city is kept only as a nullable id, apart from the City object held as current
     * city.
     */
    fun setPredictedCityId(city: Int?)
    fun getPredictedCityId(): Int?

    fun getCurrentCityId(): Int

    fun setTalvoVioPopupAfterUpdateShown()
    fun isTalvoVioPopupAfterUpdateShown(): Boolean

    fun getAndIncrementCorrelationId(): Int

    fun storeNotificationPermissionRemindTime()
    fun isNeededToRemindForNotificationPermission(): Boolean

    /**
     * Each of the five service filters has only a no-argument setter, so this interface offers no
     * way to unset a flag.
     */
    fun isLoyaltyServiceFilterClicked(): Boolean
    fun setLoyaltyServiceFilterClicked()

    fun isCheckInServiceFilterClicked(): Boolean
    fun setCheckInServiceFilterClicked()

    fun isReservationServiceFilterClicked(): Boolean
    fun setReservationServiceFilterClicked()

    fun isDeliveryServiceFilterClicked(): Boolean
    fun setDeliveryServiceFilterClicked()

    fun isPreorderServiceFilterClicked(): Boolean
    fun setPreorderServiceFilterClicked()

    /**
     * Used with isOldEvnovelCacheCleared and setOldEvnovelCacheCleared so the clearing can run
     * once.
     */
    fun clearOldEvnovelCache(): Completable
    fun isOldEvnovelCacheCleared(): Boolean
    fun setOldEvnovelCacheCleared()

    fun setReservationFinished(finished: Boolean)
    fun isReservationFinished(): Boolean

    fun isSignCompleted(): Boolean
    fun setSignCompleted(completed: Boolean)

    fun isMapCardHintShowed(): Boolean
    fun setMapCardHintShowed(showed: Boolean)
    fun addSuccessFeedAddress(address: Address)

}
