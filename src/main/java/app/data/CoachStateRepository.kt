/*
 * Reports and records whether the feed and geo coach screens were passed, using flags in
 * persistent storage. The geo check counts as passed whenever location is already available.
 */
package app.data

import app.data2.CoachApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Completable
import io.reactivex.Single
import location2.PermissionProvider

class CoachStateRepository(
        private val storage: PersistentStorage,
        private val permissionManager: PermissionProvider
) : CoachApi {
    override fun isFeedCoachPassed(): Single<Boolean> = Single.fromCallable { storage.storage().isFeedCoachPassed() }

    override fun isGeoCoachPassed(tag: String): Single<Boolean> =
        Single.fromCallable {
            // An available location wins over the stored per-tag flag, so the storage read is
            // skipped.
            if (permissionManager.isLocationAvailable()) {
                true
            } else {
                storage.storage().isGeoCoachPassed(tag)
            }
        }

    /**
     * Unlike the other members, this writes immediately on the calling thread instead of inside a
     * deferred Rx source.
     */
    override fun setFeedCoachPassed() {
        storage.storage().setFeedCoachPassed()
    }

    override fun setGeoCoachPassed(tag: String): Completable =
        Completable.fromAction { storage.storage().setGeoCoachPassed(tag) }

}
