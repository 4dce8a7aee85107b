/*
 * Drives the place screen by turning results of the data, loyalty and favorite use cases into
 * state values, failures included. getPlaceData maps a loaded place to main info or a deleted
 * marker while logging an open event, then checkPlaceState appends loyalty states after main info.
 * Every error mapper builds its message through getErrorMessage, passing the crash reporter and
 * TAG.
 */
package ru.evnovel.guestapp.usecase.place

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import io.reactivex.Observable
import io.reactivex.Single
import reactive.asObservable
import reactive.mapEitherOrError
import app.resources2.ResourceManager
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.toShortPlace
import ru.evnovel.guestapp.model.tag.hasLoyalty
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.platius.mobile.R

class PlaceScreenUseCaseImpl(
    private val placeDataUseCase: PlaceDataUseCase,
    private val placeLoyaltyUseCase: PlaceLoyaltyUseCase,
    private val placeFavoriteUseCase: PlaceFavoriteUseCase,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : PlaceScreenUseCase {

    /**
     * Logs the open event for every successfully loaded place, deleted ones included; failed loads
     * log nothing.
     */
    private val mapToPlaceState: (PlaceWithCity, String, String?) -> PlaceState =
        { placeWithCity, clickSource, compilationId ->
            logOrganizationScreenOpen(placeWithCity.place, clickSource, compilationId)

            when (placeWithCity.place.state) {
                Place.State.DELETED -> PlaceState.PlaceDeleted
                else -> PlaceState.PlaceMainInfo(placeWithCity)
            }
        }

    /**
     * Pairs the derived message with a fixed placeError string resource.
     */
    private val mapPlaceError: (Throwable) -> PlaceState.PlaceError = {
        val errorMessage = it.getErrorMessage(resourceManager, crashReporter, TAG)
        PlaceState.PlaceError(errorMessage, resourceManager.getString(R.string.placeError))
    }

    /**
     * Only main info triggers a loyalty lookup; deleted and error states are emitted alone.
     */
    private val checkPlaceState: (PlaceScreenState) -> Observable<PlaceScreenState> = {
        if (it is PlaceState.PlaceMainInfo)
            getPlaceScreenActionObs(it)
        else
            it.asObservable()
    }

    private fun getPlaceScreenActionObs(
        info: PlaceState.PlaceMainInfo
    ): Observable<PlaceScreenState> {
        // Concat emits the main info first, then loyalty states; loyalty is loaded only when the
        // place has an idEvnovel and a loyalty tag, otherwise HasNotLoyalty follows.
        return Observable.concat(
            info.asObservable(),
            if (info.placeWithCity.place.idEvnovel != null && info.placeWithCity.place.tags.hasLoyalty())
                getLoyaltyData(info.placeWithCity.place.idEvnovel)
            else
                LoyaltyState.HasNotLoyalty.asObservable()
        )
    }

    private fun logOrganizationScreenOpen(place: Place, clickSource: String, compilationId: String?) {
        analytics.logEvent2(
            Events.placeScreenOpen(place.toShortPlace(), clickSource, compilationId)
        )
    }

    /**
     * Emits LoyaltyLoading before the load result, so the screen shows loading first; both success
     * and failure end as LoyaltyState values.
     */
    override fun getLoyaltyData(organizationId: String): Observable<LoyaltyState> {
        return placeLoyaltyUseCase
            .getLoyaltyData(organizationId)
            .mapEitherOrError(
                onSuccess = mapToLoyaltyState,
                onError = mapLoyaltyError
            )
            .toObservable()
            .startWith(LoyaltyState.LoyaltyLoading)
    }

    /**
     * flatMapObservable hands the single mapped state to checkPlaceState, which may expand it into
     * several emissions.
     */
    override fun getPlaceData(
        placeId: PlaceId,
        clickSource: String,
        compilationId: String?
    ): Observable<PlaceScreenState> =
        placeDataUseCase
            .getPlaceData(placeId)
            .mapEitherOrError(
                onSuccess = { placeWithCity ->
                    mapToPlaceState(
                        placeWithCity,
                        clickSource,
                        compilationId
                    )
                },
                onError = mapPlaceError
            )
            .flatMapObservable(checkPlaceState)

    override fun toggleFavorite(place: ShortPlace): Single<PlaceFavoriteState> {
        return placeFavoriteUseCase.toggleFavorite(place)
            .mapEitherOrError(
                onSuccess = mapToFavoriteState,
                onError = mapFavoriteError
            )
    }

    /**
     * These lambdas are properties initialized during construction, before any method can run, so
     * declaring them after the methods does not leave them null when used.
     */
    private val mapToLoyaltyState: (PlaceLoyalty) -> LoyaltyState.LoyaltyData = {
        LoyaltyState.LoyaltyData(it)
    }

    private val mapLoyaltyError: (Throwable) -> LoyaltyState.LoyaltyError = {
        val errorMessage = it.getErrorMessage(resourceManager, crashReporter, TAG)
        LoyaltyState.LoyaltyError(errorMessage)
    }

    /**
     * Inverts isFavorite of the place returned by the favorite use case: a returned false becomes
     * an update carrying true.
     */
    private val mapToFavoriteState: (ShortPlace) -> PlaceFavoriteState =
        { PlaceFavoriteState.UpdatePlaceFavorite(it.copy(isFavorite = !it.isFavorite)) }

    private val mapFavoriteError: (Throwable) -> PlaceFavoriteState.PlaceFavoriteError = {
        val errorMessage = it.getErrorMessage(resourceManager, crashReporter, TAG)
        PlaceFavoriteState.PlaceFavoriteError(errorMessage)
    }

    companion object {
        /**
         * Tag passed to getErrorMessage by all three error mappers.
         */
        private const val TAG = "PlaceScreenUseCaseImpl"
    }
}
