package app.data2

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Flags for whether the user has passed the geolocation coach and the feed coach.
 */
interface CoachApi {
    /**
     * Прошел ли юзер коуч геолокации.
     */
    fun isGeoCoachPassed(tag: String): Single<Boolean>

    /**
     * Прошел ли юзер коуч на ленте.
     */
    fun isFeedCoachPassed(): Single<Boolean>

    /**
     * Organization id is nullable, matching isGeoCoachPassed.
     */
    fun setGeoCoachPassed(tag: String): Completable

    /**
     * Unlike setGeoCoachPassed, this is synchronous and returns nothing to wait on.
     */
    fun setFeedCoachPassed()
}
