/*
 * Keeps a timestamped in-memory copy of the information URL list, fetched from the network and
 * converted, and compares its agreement versions with the ones held in storage. refreshInformation
 * and getInformationUrls fill the cache. isInformationLoaded and markAgreementsAccepted read the
 * cache through non-null assertions, so a load must have succeeded before either is called.
 * markAgreementsAccepted copies the cached versions into storage and records whether sending them
 * succeeded, and isInformationLoaded uses that record to retry. A separate flag lets
 * reloadInformation make the next hasInformation call return false.
 */
package app.data

import com.redmadrobot.plazius.model.app.RemoteConfigManager
import account.UserSession
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.plazius.model.app.UrlType.AGREEMENT
import com.redmadrobot.plazius.model.app.UrlType.FAQ
import com.redmadrobot.plazius.model.app.UrlType.MARKETING_CAMPAIGN_FAQ
import com.redmadrobot.plazius.model.app.UrlType.PERSONAL
import com.redmadrobot.plazius.model.app.UrlType.PRIVACY
import com.redmadrobot.evnovel.model.converter.InformationWithPrivacyUrlsNewConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.Agreement
import com.redmadrobot.evnovel.network.request.AgreementRequest
import app.data2.InformationApi
import io.reactivex.Completable
import io.reactivex.Single
import logging.Logger
import app.rx2.completableIoToIo
import app.rx2.subscribeCompletable
import java.util.concurrent.TimeUnit

internal class InfoDataRepository(
    authHolder: UserSession,
    val api: ApiHolder<Api>,
    val storage: PersistentStorage,
    private val remoteConfig: RemoteConfigManager
) : BaseAuthRepository(authHolder), InformationApi {

    /**
     * Load time in epoch millis paired with the converted list. It stays null until the first
     * successful load and is written only in loadInformationUrls.
     */
    private var cache: Pair<Long, List<InformationUrl>?>? = null
    /**
     * 3 hours, which is 10,800,000 ms.
     */
    private val cacheTimeoutMillis: Long = TimeUnit.HOURS.toMillis(3)
    private var firstCheck = true

    companion object {
        private const val TAG = "InfoDataRepository"
    }

    /**
     * Each access builds a new Single, so every subscription sends a fresh request and nothing
     * runs until it is subscribed.
     */
    private val loadInformationUrlsSingle: Single<List<InformationUrl>>
        get() = loadInformationUrls()

    private val loadInformationCompletable: Completable
        get() = loadInformationUrls().ignoreElement()

    private fun loadInformationUrls(): Single<List<InformationUrl>> =
        api.provide().getInformationUrlsNew()
            .map { it.data }
            .map { InformationWithPrivacyUrlsNewConverter.fromNetwork(it) }
            .doOnSuccess {
                // The cache is replaced only on success, so a failed request leaves the previous
                // list and timestamp in place.
                cache = System.currentTimeMillis() to it
            }

    /**
     * Converts each cached URL's major and minor versions to Int and writes them into the storage
     * slots for its type. It does nothing when the cache or its list is null.
     */
    private fun storeVersionsFromCache() {
        cache?.let { cache ->
            cache.second?.forEach {
                t ->
                val major: Int? = t.versionMajor?.toInt()
                val minor: Int? = t.versionMinor?.toInt()
                when (t.type) {
                    PRIVACY -> {
                        storage.storage().apply {
                            setPrivacyVersionMajor(major)
                            setPrivacyVersionMinor(minor)
                        }
                    }
                    AGREEMENT -> {
                        storage.storage().apply {
                            setAgreementVersionMajor(major)
                            setAgreementVersionMinor(minor)
                        }
                    }
                    PERSONAL -> {
                        storage.storage().apply {
                            setPersonalVersionMajor(major)
                            setPersonalVersionMinor(minor)
                        }
                    }
                    FAQ -> {
                        storage.storage().apply {
                            setFaqVersionMajor(major)
                            setFaqVersionMinor(minor)
                        }
                    }
                    MARKETING_CAMPAIGN_FAQ -> {
                        storage.storage().apply {
                            setMarketingCampaignsFaqVersionMajor(major)
                            setMarketingCampaignsFaqVersionMinor(minor)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Completes at once while the cache is younger than the timeout, even if its list is null. For
     * example, a load 2 hours ago gives 7,200,000 < 10,800,000, so no request is sent. At 3 hours
     * or more, or with no cache, it reloads.
     */
    override fun refreshInformation(): Completable =
        cache?.takeIf { System.currentTimeMillis() - it.first < cacheTimeoutMillis }
            ?.let {
                Completable.complete()
            }
            ?: loadInformationCompletable

    /**
     * Returns true when any cached AGREEMENT, PERSONAL or PRIVACY entry differs from its stored
     * version. It throws if nothing has been cached yet.
     */
    override fun isInformationLoaded(): Boolean {
        Logger.tag(TAG).log("Проверяем версии соглашений")

        return cache!!.second!!.filter { urls ->
            urls.type === AGREEMENT
                    || urls.type === PERSONAL
                    || urls.type === PRIVACY
        }.any { url ->
            isVersionChanged(
                when (url.type) {
                    AGREEMENT -> (storage.storage().getAgreementVersionMajor()?.toLong() to storage.storage().getAgreementVersionMinor()?.toLong())
                    PRIVACY -> (storage.storage().getPrivacyVersionMajor()?.toLong() to storage.storage().getPrivacyVersionMinor()?.toLong())
                    PERSONAL ->  storage.storage().getPersonalVersionMajor()?.toLong() to  storage.storage().getPersonalVersionMinor()?.toLong()
                    else -> null to null
                }, url.versionMajor to url.versionMinor
            )
        }.also {
            // Retry sending agreements only when no version has changed
            if (!it && !storage.storage().isSignCompleted()) {
                Logger.tag(TAG).log("Ранее произошла ошибка отправки соглашений на сервер, пробуем отправить снова")
                // Runs in the background and swallows errors, so a failed retry never affects the
                // returned result.
                markAgreementsAccepted()
                    .onErrorComplete()
                    .completableIoToIo()
                    .subscribeCompletable(EmptyAction)
            }
        }
    }

    /**
     * A stored major or minor that is missing counts as a change. For example, stored (null, 2)
     * gives true, stored (1, 2) against new (1, 3) gives true, and (1, 2) against (1, 2) gives
     * false.
     */
    private fun isVersionChanged(
        currentVersion: Pair<Long?, Long?>,
        newVersion: Pair<Long?, Long?>
    ): Boolean = when {
        currentVersion.first == null || currentVersion.second == null -> true
        currentVersion.first != newVersion.first -> true
        currentVersion.second != newVersion.second -> true
        else -> false
    }

    /**
     * Returns any cached list regardless of its age and loads only when there is none.
     */
    override fun getInformationUrls(): Single<List<InformationUrl>> =
        cache?.second?.let {
            Single.just(it)
        } ?: loadInformationUrlsSingle

    override fun markAgreementsAccepted(): Completable {
        return makeAuthRequestCompletable { _ ->
            storeVersionsFromCache()
            val agreements = cache!!.second!!.map { Agreement(it.type, it.versionMajor, it.versionMinor) }
            api.provide().userAgreements(AgreementRequest(agreements))
                .doOnError {
                    Logger.tag(TAG).logThrowable(it)
                    storage.storage().setSignCompleted(false)
                }
                .doOnComplete {
                    storage.storage().setSignCompleted(true)
                }
        }
    }

    /**
     * Returns the current flag, then resets it to true, so only the first call after
     * reloadInformation sees false.
     */
    override fun hasInformation(): Boolean = firstCheck.also {
        if (!firstCheck) {
            firstCheck = true
        }
    }

    override fun reloadInformation() {
        firstCheck = false
    }

    /**
     * A no-op completion callback for the fire-and-forget retry.
     */
    private object EmptyAction : Function0<Unit> {
        override fun invoke(): Unit = Unit
    }
}
