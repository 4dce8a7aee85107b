/*
 * Stores the app's small settings and a cached table of organization map info. Each private field
 * wraps one key in a typed repository (Boolean, Int, String, Date or object). Most interface
 * methods are a single read with a fallback or a single write, and most boolean reads go through
 * readFlag. Organization map rows live in a requery database that opens lazily the first time
 * getEntityStore is called. setOrganizationMapInfoData replaces every row and then stamps
 * organizationMapInfoDataDate, while hasOrganizationMapInfoCash needs both a stamp later than the
 * epoch and at least one stored row.
 */
package app.placetag.storage

import android.content.Context
import android.location.Address

import cache.CacheDirectory

import com.bumptech.glide.Glide

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.FeedLastAddresses
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app_logic.order.RateInfo
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfo
import com.redmadrobot.evnovel.model.database.Models
import com.redmadrobot.plazius.model.storage.CommonStorage
import com.redmadrobot.plazius.model.storage_converter.OrganizationMapInfoStorageConverter
import com.redmadrobot.plazius.model.ui_data.coach.PassedGeoCoachWrapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import io.requery.android.sqlite.DatabaseSource
import io.requery.kotlin.lower
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.sql.TableCreationMode
import io.requery.sql.Configuration
import io.requery.sql.KotlinEntityDataStore

import java.io.File

import location.formatForFeed

import org.joda.time.DateTime

import repository.BooleanRepository
import repository.DateRepository
import repository.IntRepository
import repository.ObjectRepository
import repository.StringRepository

import timber.log.Timber

/**
 * crashReporter is used only to report duplicated organization ids while map info is being saved.
 */
class CommonStorageImpl(
	private val context: Context,
	private val crashReporter: CrashReporter
) : CommonStorage {

	private val appVersionCode = IntRepository("appVersionCode")
	private val checkCoachPassed = BooleanRepository("checkCoach")
	private val signingCompleted = BooleanRepository("signingCompleted")
	private val agreementVersionMajor = IntRepository("agreementVersionMajor")
	private val agreementVersionMinor = IntRepository("agreementVersionMinor")
	private val marketingCampaignFaqVersionMajor =
		IntRepository("marketingCampaignFaqVersionMajor")
	private val marketingCampaignFaqVersionMinor =
		IntRepository("marketingCampaignFaqVersionMinor")
	private val faqVersionMajor = IntRepository("faqVersionMajor")
	private val faqVersionMinor = IntRepository("faqVersionMinor")
	private val policyVersionMajor = IntRepository("policyVersionMajor")
	private val policyVersionMinor = IntRepository("policyVersionMinor")
	private val privacyVersionMajor = IntRepository("privacyVersionMajor")
	private val privacyVersionMinor = IntRepository("privacyVersionMinor")
	private val onboardingPassed = BooleanRepository("onboardingPassed")
	/**
	 * Holds the list of geo coach tags already passed, read and written through readGeoCoachTags
	 * and saveGeoCoachTags.
	 */
	private val passedGeoCoach = ObjectRepository(
		"passedGeoCoach",
		PassedGeoCoachWrapper::class.java
	)
	/**
	 * Counter read by paymentResultWasShownCount and bumped by incrementPaymentResultWasShown;
	 * clearing sets it back to 0.
	 */
	private val checkResultWasShownAmount =
		IntRepository("checkResultWasShownAmount")
	private val feedCoach = BooleanRepository("feedCoach")
	private val checkInCoach = BooleanRepository("checkInCoach")
	private val linkCardHintShown = BooleanRepository("linkCardHintShown")
	private val linkCardHintShownMainScreen =
		BooleanRepository("linkCardHintShownMainScreen")
	private val spasiboHintShown = BooleanRepository("spasiboHintShown")
	/**
	 * DateTime(0) here means that no map info cache is stored, which is why both reset paths write
	 * that value.
	 */
	private val organizationMapInfoDataDate =
		DateRepository("organizationMapInfoDataDate")
	private val iconsZipHash = StringRepository("iconsZipHash")
	private val shouldShowSplitHint = BooleanRepository("shouldShowSplitHint")
	private val rateInfo = ObjectRepository("rateInfo", RateInfo::class.java)
	private val mapCardHintShowed = BooleanRepository("isMapCardHintShowed")
	/**
	 * Holds at most three recent addresses, maintained by addSuccessFeedAddress.
	 */
	private val feedLastAddresses =
		ObjectRepository("feedLastAddresses", FeedLastAddresses::class.java)
	private val neverAskPermissionForExternalStorage =
		BooleanRepository("isNeverAskPermissionForExternalStorage")
	private val neverAskPermissionForLocationChecked =
		BooleanRepository("isNeverAskPermissionForLocationChecked")
	private val correlationId = IntRepository("correlationId")
	/**
	 * Stores the whole City object, not an id; getCurrentCityId derives the id from it.
	 */
	private val currentCityId =
		ObjectRepository("currentCityId", City::class.java)
	private val predictedCityId =
		ObjectRepository("predictedCityId", Int::class.java)
	private val promocodePopupAfterUpdateShown =
		BooleanRepository("promocodePopupAfterUpdateShown")
	private val promocodePopupUpdateShowCount =
		IntRepository("promocodePopupUpdateShowCount")
	private val oldEvnovelCacheCleared = BooleanRepository("isOldEvnovelCacheCleared")

	private val favoritesCacheTime = StringRepository("favoritesCacheTime")

	private val preorderClicked = BooleanRepository("isPreorderClicked")
	private val checkInClicked = BooleanRepository("isCheckInClicked")
	private val loyaltyClicked = BooleanRepository("isLoyaltyClicked")
	private val reservationClicked = BooleanRepository("isReservationClicked")
	private val deliveryClicked = BooleanRepository("isDeliveryClicked")
	private val reservationFinished = BooleanRepository("isReservationFinished")

	/**
	 * Epoch time in seconds, stored as Int by storeNotificationPermissionRemindTime.
	 */
	private val notificationPermissionRemindTime =
		IntRepository("notificationPermissionRemindTime")
	/**
	 * Built on first access, so the database is not opened until a map info method or
	 * getEntityStore needs it. The 2 is the schema version passed to requery.
	 */
	private val databaseLazy: KotlinReactiveEntityStore<Any> by lazy {
		val source = DatabaseSource(context, Models.DEFAULT, 2)

		// DROP_CREATE makes requery drop and recreate the tables instead of migrating them.
		source.setTableCreationMode(TableCreationMode.DROP_CREATE)

		val configuration: Configuration = source.databaseName.let {
			source.configuration
		}

		KotlinReactiveEntityStore<Any>(KotlinEntityDataStore<Any>(configuration))

	}

	/**
	 * Runs synchronously on the caller's thread. Glide's clearDiskCache must not be called on the
	 * main thread, so callers reach this through clearOldEvnovelCache and must subscribe on a
	 * background scheduler.
	 */
	private fun clearEvnovelCaches() {
		context.cacheDir.deleteRecursively()

		File(CacheDirectory.getPath(context)).deleteRecursively()

		Glide.get(context).clearDiskCache()

		// Entries in these arrays can be null when that storage volume is unavailable, hence
		// filterNotNull before deleting.
		context.externalMediaDirs.filterNotNull().forEach { externalDir ->
			externalDir.deleteRecursively()
		}

		context.externalCacheDirs.filterNotNull().forEach { externalCacheDir ->
			externalCacheDir.deleteRecursively()
		}
	}

	private fun resetOrganizationMapInfoDate() {
		organizationMapInfoDataDate.set(DateTime(0))
	}

	private fun readGeoCoachTags(): List<String> {
		// A missing wrapper or missing tag list both read as no tags passed.
		val passedGeoCoachTags = passedGeoCoach.get(null)?.geoCoachTags

		return passedGeoCoachTags ?: emptyList()
	}

	private fun hasStoredOrganizationMapInfo(): Boolean {
		// Fetches at most one row just to learn whether the table is empty.
		return getEntityStore().select<DBOrganizationMapInfo>(DBOrganizationMapInfo::class)
			.limit(1)
			.get()
			.firstOrNull() != null
	}

	private fun readFlag(repository: BooleanRepository, default: Boolean = false): Boolean {
		// The repository default is passed in, and the same default is used again if get still
		// returns null.
		return repository.get(default) ?: default
	}

	private fun saveGeoCoachTags(tags: List<String>) {
		passedGeoCoach.set(
			PassedGeoCoachWrapper(
				geoCoachTags = tags,
			)
		)
	}

	override fun addSuccessFeedAddress(address: Address) {
		// Works on a mutable copy, so the stored list is only replaced by the set call at the end.
		val lastAddresses = feedLastAddresses.get(null)?.lastAddresses?.toMutableList() ?: mutableListOf()

		// An address equal to one already stored is ignored, and so is any address whose feed
		// formatting matches a stored one, even if other fields differ.
		if (lastAddresses.contains(address))
			return

		if (lastAddresses.any { lastAddress -> lastAddress.formatForFeed() == address.formatForFeed() })
			return

		// Keeps at most three addresses: once full, the oldest one is dropped.
		if (lastAddresses.size in 0..2)
			// Sizes 0 to 2 simply append. A list that already holds more than three entries gets
			// nothing added but is still written back.
			lastAddresses.add(address)
		else if (lastAddresses.size == 3) {
			// Shifts every entry one slot left, then overwrites the last slot: [A, B, C] plus D
			// becomes [B, C, D].
			lastAddresses.forEachIndexed { index, _ -> if (index > 0) lastAddresses[index - 1] = lastAddresses[index] }
			lastAddresses[lastAddresses.size - 1] = address
		}

		feedLastAddresses.set(FeedLastAddresses(lastAddresses))
	}

	override fun clearCurrentCity() {
		currentCityId.set(null)
	}

	override fun clearLastSearchResults() {
		feedLastAddresses.set(null)
	}

	/**
	 * The deletion runs only when the Completable is subscribed, on the subscriber's thread.
	 */
	override fun clearOldEvnovelCache(): Completable {
		return Completable.fromCallable {
			clearEvnovelCaches()
		}
	}

	/**
	 * The date is reset first, so hasOrganizationMapInfoCash already reports no cache even if the
	 * row delete then fails. onErrorComplete swallows that failure, so the Completable still
	 * completes.
	 */
	override fun clearOrganizationMapInfoCache(): Completable {
		return Completable.fromCallable {
			resetOrganizationMapInfoDate()
		}.andThen(
			getEntityStore()
				.delete(DBOrganizationMapInfo::class)
				.get()
				.single()
				.ignoreElement()
				.onErrorComplete()
		)
	}

	/**
	 * Writes the same sentinel as resetOrganizationMapInfoDate, leaving the rows in place.
	 */
	override fun clearOrganizationMapInfoCacheDate() {
		organizationMapInfoDataDate.set(DateTime(0))
	}

	override fun clearPaymentResultWasShown() {
		checkResultWasShownAmount.set(0)
	}

	override fun clearRateInfo() {
		rateInfo.set(null)
	}

	override fun getAgreementVersionMajor(): Int? {
		return agreementVersionMajor.get(null)
	}

	override fun getAgreementVersionMinor(): Int? {
		return agreementVersionMinor.get(null)
	}

	override fun getAndIncrementCorrelationId(): Int {
		// Returns the value before the increment. With nothing stored it saves 1 and returns 0,
		// and the next call saves 2 and returns 1.
		val current = ((correlationId.get(0) ?: 0) + 1)

		correlationId.set(current)

		return current - 1
	}

	override fun getTalvoVioPopupShowCount(): Int {
		// Relies on get returning the default 0 when nothing is stored; a null result would throw
		// from !!.
		return promocodePopupUpdateShowCount.get(0)!!
	}

	override fun getCurrentCity(): City? {
		return currentCityId.get(null)
	}

	override fun getCurrentCityId(): Int {
		val currentCity = getCurrentCity()
		// Returns -1 when no city is stored.
		return currentCity?.id ?: -1
	}

	override fun getFaqVersionMajor(): Int? {
		return faqVersionMajor.get(null)
	}

	override fun getFaqVersionMinor(): Int? {
		return faqVersionMinor.get(null)
	}

	override fun getFavoriteCacheTime(): String {
		// An empty string is returned when nothing has been set, as long as get honours its
		// default; otherwise !! throws.
		return favoritesCacheTime.get("")!!
	}

	override fun getIconsZipHash(): String {
		return iconsZipHash.get("")!!
	}

	override fun getLastFeedAddresses(): List<Address> {
		return feedLastAddresses.get(null)?.lastAddresses ?: listOf()
	}

	override fun getMarketingCampaignsVersionMajor(): Int? {
		return marketingCampaignFaqVersionMajor.get(null)
	}

	override fun getMarketingCampaignsVersionMinor(): Int? {
		return marketingCampaignFaqVersionMinor.get(null)
	}

	override fun getOrganizationMapInfoCashDate(): DateTime {
		// An unset date reads as the epoch, the same value the clear methods write.
		return organizationMapInfoDataDate.get(null) ?: DateTime(0)
	}

	override fun getOrganizationMapInfoData(): Observable<OrganizationMapInfo> {
		// Emits one converted item per stored row, ordered by lowercased name, so the ordering
		// ignores letter case.
		return getEntityStore()
			.select(DBOrganizationMapInfo::class)
			.orderBy(DBOrganizationMapInfo::name.lower())
			.get()
			.observable()
			.map { OrganizationMapInfoStorageConverter.fromDatabase(it) }
	}

	override fun getPersonalVersionMajor(): Int? {
		return policyVersionMajor.get(null)
	}

	override fun getPersonalVersionMinor(): Int? {
		return policyVersionMinor.get(null)
	}

	override fun getPredictedCityId(): Int? {
		return predictedCityId.get(null)
	}

	override fun getPrivacyVersionMajor(): Int? {
		return privacyVersionMajor.get(null)
	}

	override fun getPrivacyVersionMinor(): Int? {
		return privacyVersionMinor.get(null)
	}

	override fun getStoredAppVersionCode(): Int? {
		return appVersionCode.get(null)
	}

	override fun hasOrganizationMapInfoCash(): Boolean {
		// Needs a stamp later than one millisecond after the epoch, so the DateTime(0) reset value
		// counts as no cache. At least one row must also exist, which the rows-present check
		// answers with a one-row query.
		return getOrganizationMapInfoCashDate().isAfter(DateTime(1)) && hasStoredOrganizationMapInfo()
	}

	override fun incrementTalvoVioPopupShownCount() {
		// Read and write are separate calls, so concurrent callers can lose an increment.
		promocodePopupUpdateShowCount.set(promocodePopupUpdateShowCount.get(0)!! + 1)
	}

	override fun incrementPaymentResultWasShown(): Int {
		// Returns the count before this call: 0 the first time, while 1 is stored.
		val alreadySawTimes = paymentResultWasShownCount()

		checkResultWasShownAmount.set(alreadySawTimes + 1)

		return alreadySawTimes
	}

	override fun isCheckCoachPassed(): Boolean {
		return readFlag(checkCoachPassed, false)
	}

	override fun isCheckInCoachPassed(): Boolean {
		return readFlag(checkInCoach, false)
	}

	override fun isCheckInServiceFilterClicked(): Boolean {
		return readFlag(checkInClicked, false)
	}

	override fun isTalvoVioPopupAfterUpdateShown(): Boolean {
		return readFlag(promocodePopupAfterUpdateShown, false)
	}

	override fun isDeliveryServiceFilterClicked(): Boolean {
		return readFlag(deliveryClicked, false)
	}

	override fun isFeedCoachPassed(): Boolean {
		return readFlag(feedCoach, false)
	}

	override fun isGeoCoachPassed(tag: String): Boolean {
		// Tags come from the passedGeoCoach object; a missing object means every tag reads as not
		// passed.
		val tags = readGeoCoachTags()

		return tag in tags
	}

	override fun isLinkCardHintShown(): Boolean {
		return readFlag(linkCardHintShown, false)
	}

	override fun isLinkCardHintShownMainScreen(): Boolean {
		return readFlag(linkCardHintShownMainScreen, false)
	}

	override fun isLoyaltyServiceFilterClicked(): Boolean {
		return readFlag(loyaltyClicked, false)
	}

	override fun isMapCardHintShowed(): Boolean {
		return readFlag(mapCardHintShowed, false)
	}

	override fun isNeededToRemindForNotificationPermission(): Boolean {
		// Both sides are in seconds. With nothing stored the stored time counts as 0, so diff is
		// the whole epoch time and the result is true.
		val diff = System.currentTimeMillis() / 1000 - (notificationPermissionRemindTime.get(null) ?: 0)
		// 604800 seconds, so a reminder is due only after more than seven days.
		val weekSeconds = 60 * 60 * 24 * 7

		return diff > weekSeconds
	}

	override fun isNeverAskPermissionForExternalStorageChecked(): Boolean {
		return readFlag(neverAskPermissionForExternalStorage, false)
	}

	override fun isNeverAskPermissionForLocationChecked(): Boolean? {
		// Unlike the other flags this returns the repository value directly, so it may be null.
		return neverAskPermissionForLocationChecked.get(false)
	}

	override fun isOldEvnovelCacheCleared(): Boolean {
		// Same fallback as readFlag, written inline.
		return oldEvnovelCacheCleared.get(false) ?: false
	}

	override fun isOnboardingPassed(): Boolean {
		return readFlag(onboardingPassed, false)
	}

	override fun isPreorderServiceFilterClicked(): Boolean {
		return readFlag(preorderClicked, false)
	}

	override fun isReservationFinished(): Boolean {
		return readFlag(reservationFinished, false)
	}

	override fun isReservationServiceFilterClicked(): Boolean {
		return readFlag(reservationClicked, false)
	}

	override fun isSignCompleted(): Boolean {
		return readFlag(signingCompleted, false)
	}

	override fun isSpasiboHintShown(): Boolean {
		return readFlag(spasiboHintShown, false)
	}

	/**
	 * Public accessor for the lazily created store; the first call opens the database.
	 */
	fun getEntityStore(): KotlinReactiveEntityStore<Any> {
		return databaseLazy
	}

	override fun paymentResultWasShownCount(): Int {
		return checkResultWasShownAmount.get(0) ?: 0
	}

	override fun readRateInfo(): RateInfo {
		// Falls back to RateInfo.NULL so callers never receive null.
		return rateInfo.get(null) ?: RateInfo.NULL
	}

	override fun setAgreementVersionMajor(integer: Int?) {
		agreementVersionMajor.set(integer)
	}

	override fun setAgreementVersionMinor(integer: Int?) {
		agreementVersionMinor.set(integer)
	}

	override fun setCheckCoachPassed() {
		checkCoachPassed.set(true)
	}

	override fun setCheckInCoachPassed() {
		checkInCoach.set(true)
	}

	override fun setCheckInServiceFilterClicked() {
		checkInClicked.set(true)
	}

	override fun setTalvoVioPopupAfterUpdateShown() {
		promocodePopupAfterUpdateShown.set(true)
	}

	override fun setCurrentAppVersionCode(i: Int) {
		appVersionCode.set(i)
	}

	override fun setCurrentCity(city: City) {
		currentCityId.set(city)
	}

	override fun setDeliveryServiceFilterClicked() {
		deliveryClicked.set(true)
	}

	override fun setFaqVersionMajor(integer: Int?) {
		faqVersionMajor.set(integer)
	}

	override fun setFaqVersionMinor(integer: Int?) {
		faqVersionMinor.set(integer)
	}

	override fun setFavoriteCacheTime(time: String) {
		favoritesCacheTime.set(time)
	}

	override fun setFeedCoachPassed() {
		feedCoach.set(true)
	}

	override fun setGeoCoachPassed(tag: String) {
		// A set keeps each tag once, so passing the same tag twice stores it only once. The new
		// tag is appended after the existing ones.
		val set = readGeoCoachTags().toMutableSet()
		set.add(tag)
		saveGeoCoachTags(set.toList())
	}

	override fun setIconsZipHash(hash: String) {
		iconsZipHash.set(hash)
	}

	override fun setLinkCardHintShown(b: Boolean) {
		linkCardHintShown.set(b)
	}

	override fun setLinkCardHintShownMainScreen(b: Boolean) {
		linkCardHintShownMainScreen.set(b)
	}

	override fun setLoyaltyServiceFilterClicked() {
		loyaltyClicked.set(true)
	}

	override fun setMapCardHintShowed(b: Boolean) {
		mapCardHintShowed.set(b)
	}

	override fun setMarketingCampaignsFaqVersionMajor(integer: Int?) {
		marketingCampaignFaqVersionMajor.set(integer)
	}

	override fun setMarketingCampaignsFaqVersionMinor(integer: Int?) {
		marketingCampaignFaqVersionMinor.set(integer)
	}

	override fun setNeverAskPermissionForExternalStorageFlag(neverAsk: Boolean) {
		neverAskPermissionForExternalStorage.set(neverAsk)
	}

	override fun setNeverAskPermissionForLocationFlag(neverAsk: Boolean) {
		neverAskPermissionForLocationChecked.set(neverAsk)
	}

	override fun setOldEvnovelCacheCleared() {
		oldEvnovelCacheCleared.set(true)
	}

	override fun setOnboardingPassed() {
		onboardingPassed.set(true)
	}

	/**
	 * Steps in order: delete every row, convert, report duplicate ids, keep the first row per id,
	 * insert, then stamp the date. If the insert fails after the delete, the table is left empty
	 * and the old date remains, so hasOrganizationMapInfoCash is false.
	 */
	override fun setOrganizationMapInfoData(organizationMapInfoData: OrganizationMapInfoData): Single<Unit> {
		return getEntityStore()
			.delete(DBOrganizationMapInfo::class)
			.get()
			.single()
			.flatMap {
				// Wraps the input in a Single so the conversion happens after the delete has
				// finished.
				Single
					.just(organizationMapInfoData)
					.map { infoData ->
						infoData.data.map { infoWorkingHours ->
							OrganizationMapInfoStorageConverter.toDatabase(infoWorkingHours)
						}
					}
					.doOnSuccess { converted ->
						converted.groupingBy { organization -> organization.id }
							.eachCount()
							.filter { (_, count) -> count > 1 }
							.apply {
								// For ids [a, b, a], the filtered counts are {a=2}. These are
								// logged and reported, but the save continues.
								if (isNotEmpty()) {
									val message = "Duplicated organizations are $this"
									val error = IllegalStateException("Must be no duplications in organizations list")

									Timber
										.tag("CommonDataStorage")
										.e(error, message)

									crashReporter.logMessage(message)
									crashReporter.recordException(error)
								}
							}
					}
					.map { converted ->
						val setToCheckUniqueness = hashSetOf<String?>()
						// HashSet.add returns false for an id already seen, so later duplicates
						// are dropped. [a, b, a] keeps the first a and b, and a null id is kept
						// once.
						converted.filter {
							setToCheckUniqueness.add(it.id)
						}
					}
					.flatMap { uniqueOrganizationMapInfo -> getEntityStore().insert(uniqueOrganizationMapInfo) }
			}
			.flatMap {
				// The timestamp is written only after the insert succeeds, which is what makes
				// hasOrganizationMapInfoCash true again.
				organizationMapInfoDataDate.set(DateTime.now())
				Single.just(Unit)
			}
	}

	override fun setPersonalVersionMajor(integer: Int?) {
		policyVersionMajor.set(integer)
	}

	override fun setPersonalVersionMinor(integer: Int?) {
		policyVersionMinor.set(integer)
	}

	override fun setPredictedCityId(integer: Int?) {
		predictedCityId.set(integer)
	}

	override fun setPreorderServiceFilterClicked() {
		preorderClicked.set(true)
	}

	override fun setPrivacyVersionMajor(integer: Int?) {
		privacyVersionMajor.set(integer)
	}

	override fun setPrivacyVersionMinor(integer: Int?) {
		privacyVersionMinor.set(integer)
	}

	override fun setReservationFinished(b: Boolean) {
		reservationFinished.set(b)
	}

	override fun setReservationServiceFilterClicked() {
		reservationClicked.set(true)
	}

	override fun setSignCompleted(b: Boolean) {
		signingCompleted.set(b)
	}

	override fun setSpasiboHintShown(b: Boolean) {
		spasiboHintShown.set(b)
	}

	override fun setSplitHintWasShown() {
		// The flag is stored inverted: marking the hint as shown writes false.
		shouldShowSplitHint.set(false)
	}

	override fun shouldShowSplitHint(): Boolean {
		// Defaults to true, so the hint shows until setSplitHintWasShown runs.
		return readFlag(shouldShowSplitHint, true)
	}

	override fun storeNotificationPermissionRemindTime() {
		// Stored in seconds to match the comparison in isNeededToRemindForNotificationPermission.
		notificationPermissionRemindTime.set((System.currentTimeMillis() / 1000).toInt())
	}

	override fun writeRateInfo(rateInfo: RateInfo) {
		this.rateInfo.set(rateInfo)
	}

	companion object {
	}

}
