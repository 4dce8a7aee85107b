/*
 * Hands presenters the coach-mark state kept by CoachApi and returns its Single or Completable
 * unchanged, with no threading or error handling added. The feed coach is one flag, while
 * geolocation coaches are flags keyed by a string.
 */
package coach

import app.data2.CoachApi
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The coach marks' progress (the feed coach, and the map's geolocation coaches by tag) as the
 * presenters ask for it, kept by [CoachApi].
 */
class CoachUseCase(private val coachRepository: CoachApi) {

    /** Whether the user has passed the feed coach. */
    fun observeStatus(): Single<Boolean> = coachRepository.isFeedCoachPassed()

    /** Marks the feed coach as passed once it has been shown. */
    fun reset() = coachRepository.setFeedCoachPassed()

    /**
     * Reads the same per-key flag as dialogResult, so a tag and a dialog key made of equal strings
     * share one stored state.
     */
    fun observeTag(tag: String): Single<Boolean> = coachRepository.isGeoCoachPassed(tag)

    /**
     * Sets the same per-key flag as dismissed, so completing a tag also marks a dialog with that
     * key as dismissed.
     */
    fun completeTag(tag: String): Completable = coachRepository.setGeoCoachPassed(tag)

    /** The stored outcome of the location dialog behind [key]. */
    fun dialogResult(key: String): Single<Boolean> = coachRepository.isGeoCoachPassed(key)

    /** Records that the location dialog behind [key] was dismissed. */
    fun dismissed(key: String): Completable = coachRepository.setGeoCoachPassed(key)
}
