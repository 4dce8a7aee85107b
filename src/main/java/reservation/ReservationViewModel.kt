/*
 * Drives a table-reservation screen as a one-way loop: public setters push actions into relays,
 * one pipeline routes each action by its class to a handler, and a scan folds every handler output
 * into a ReservationState that is published through state. Handlers may feed follow-up actions
 * back into the same relay, so picking an organization cascades into a date reset and then an
 * availability load. Network work (user profile, available times, reservation creation) runs
 * inside switchMap, so a newer request of the same kind drops the older one's results. Handlers
 * read the latest state from the behavior relay when they start instead of receiving it as input.
 */
package reservation

import milalia.usecase.RxDisposableHolder
import ru.platius.mobile.R
import app.analytics.AnalyticsTracker
import app.data2.ReservationApi
import app.data2.UserProfileApi
import app.resources2.ResourceManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.model.app.reservation.Organization
import com.redmadrobot.plazius.model.app.reservation.ReservationRequest
import com.redmadrobot.plazius.model.app.reservation.ReservationState
import com.redmadrobot.plazius.model.app.reservation.ReservationTimesRequest
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class ReservationViewModel(
    private val resourceManager: ResourceManager,
    private val reservationRepository: ReservationApi,
    private val profileRepository: UserProfileApi,
    private val storage: PersistentStorage,
    private val analytics: AnalyticsTracker
) : RxDisposableHolder() {

    /**
     * Holds the latest reduced state; handlers and the date and guest mappers read its value as a
     * snapshot, and the ?: default fallbacks cover the case where nothing has been stored yet.
     */
    private val stateChanges = BehaviorRelay.create<ReservationState>()

    /**
     * Entry point for actions, fed both by the public methods and by handlers re-emitting
     * follow-up actions; it keeps no history, so only actions arriving after setup subscribes are
     * processed.
     */
    private val actions = PublishRelay.create<ReservationAction>()

    /**
     * Date and guest-count edits use their own relays so setup can pair each new value with the
     * other half taken from the current state.
     */
    private val dateChanges = PublishRelay.create<LocalDate>()
    private val guestCountChanges = PublishRelay.create<Int>()

    /**
     * Exposed as a plain Observable so callers cannot push states; as a behavior relay it hands
     * each new subscriber the latest state at once.
     */
    val state: Observable<ReservationState> = stateChanges

    // The user id is read from secure storage on every subscription.
    private val userIdSingle: Single<String>
        get() = Single.defer {
            Single.fromCallable { storage.secureStorage().getUserId() }
        }

    /**
     * Runs after the relay properties above are initialized, which setup needs because it
     * subscribes to them.
     */
    init {
        setup()
    }

    private fun handleOrganizations(observable: Observable<ReservationAction.SetOrganization>) =
        observable.doOnNext {
            // Choosing an organization resets guests to 2 and the date to today. Because the
            // pipeline passes through observeOn, this re-entrant accept is queued and reduced
            // after the SetOrganization that triggered it.
            actions.accept(ReservationAction.ChangeDateParams(2, LocalDate.now()))
        }.map<ReservationAction> { it }

    private fun handleDateParams(observable: Observable<ReservationAction.ChangeDateParams>) =
        observable.doOnNext {
            // Queued behind the ChangeDateParams in flight, so when the request is handled the new
            // date and guest count are already in stateChanges.value, which
            // handleAvailableTimesRequests reads.
            actions.accept(ReservationAction.RequestAvailableTimes())
        }.map<ReservationAction> { it }

    private fun handleAvailableTimesRequests(
        observable: Observable<ReservationAction.RequestAvailableTimes>
    ): Observable<ReservationAction> {
        // switchMap drops a still-running load when a newer request arrives, so only the latest
        // request's results reach the state.
        return observable.switchMap {
            // Snapshot taken when the request starts; edits made while the load runs are not
            // reflected in it.
            val state = stateChanges.value ?: ReservationState.default
            // The profile and the times are fetched in parallel for the same user id; the profile
            // result becomes SetUserParams, which is where state.userId for submissions comes
            // from.
            userIdSingle.flatMapObservable { userId ->
                val userParams = profileRepository.getUserInfo2()
                    .map { user -> ReservationAction.SetUserParams(userId, user) }
                    .toObservable()

                val availableTimesRequest = reservationRepository
                    .getReservationTimes(
                        ReservationTimesRequest(
                            state.organization.id,
                            userId, state.date,
                            state.guestCount
                        )
                    )
                    .toObservable()

                // Emits a state with the flag true and no data first, then false with the times,
                // or false with the error; onErrorReturn turns a failed load into a final state
                // instead of ending the pipeline.
                val availableTimes = availableTimesRequest
                    .map { times -> ProcessingState(false, null, times) }
                    .startWith(ProcessingState(true, null, null))
                    .onErrorReturn { err -> ProcessingState(false, err, null) }

                Observable.merge(
                    userParams,
                    availableTimes.map(ReservationAction::SetAvailableTimesState)
                )
            }
        }
    }

    private fun handleSubmissions(
        observable: Observable<ReservationAction.SubmitReservation>
    ): Observable<ReservationAction> {
        // switchMap makes a second submit while one is in flight discard the first one's pending
        // outcome.
        return observable.switchMap {
            val state = stateChanges.value ?: ReservationState.default

            val organizationId = state.organization.id
            // Filled only by SetUserParams, so it reflects the last availability load.
            val userId = state.userId
            val guestCount = state.guestCount
            // Joins the chosen date and time; without a time picked after the last availability
            // load the submission reports an error state.
            val time = state.time
                ?: return@switchMap Observable.just(
                    ProcessingState<Unit>(false, IllegalStateException("Reservation time is not selected"), null)
                )
            val startTime = state.date.toLocalDateTime(time)
            // With a non-blank name the formatted template comes first and state.comment is
            // appended directly after it, with no separator added here; a blank name leaves just
            // the comment.
            val comment = buildString {
                if (!state.name.isBlank()) {
                    val template = resourceManager.getString(R.string.reservationNameFormat)
                    append(template.format(state.name))
                }
                append(state.comment)
            }

            // Emits the flag-true state first, then a finished state carrying Unit once creation
            // completes, or a finished state with the error; each is wrapped into
            // SetReservationState.
            reservationRepository
                .createReservation(
                    ReservationRequest(
                        organizationId,
                        userId,
                        startTime,
                        guestCount,
                        comment
                    )
                )
                .andThen(Observable.just(ProcessingState(false, null, Unit)))
                .startWith(ProcessingState(true, null, null))
                .onErrorReturn { thr -> ProcessingState(false, thr, null) }
        }.map(ReservationAction::SetReservationState)
    }

    /**
     * Splits one action stream into one branch per input action class and merges the branches
     * back; publish subscribes upstream once and shares it, so each action passes only the branch
     * whose ofType matches. SetUserParams, SetAvailableTimesState and SetReservationState have no
     * branch and would be dropped if pushed into actions.
     */
    private fun composeActions(
        organizationChangeHandler: ObservableTransformer<ReservationAction.SetOrganization, ReservationAction>,
        dateParamsChangeHandler: ObservableTransformer<ReservationAction.ChangeDateParams, ReservationAction>,
        availableTimesRequestHandler: ObservableTransformer<ReservationAction.RequestAvailableTimes, ReservationAction>,
        additionalInfoApplyingHandler: ObservableTransformer<ReservationAction.ApplyAdditionalInfo, ReservationAction>,
        reservationStartHandler: ObservableTransformer<ReservationAction.SubmitReservation, ReservationAction>,
        timeChangeHandler: ObservableTransformer<ReservationAction.ChangeTime, ReservationAction>,
        reservationResetHandler: ObservableTransformer<ReservationAction.ResetReservation, ReservationAction>
    ): (Observable<ReservationAction>) -> Observable<ReservationAction> =
        { observable ->
            observable.publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(ReservationAction.SetOrganization::class.java)
                            .compose(organizationChangeHandler),
                        shared.ofType(ReservationAction.ChangeDateParams::class.java)
                            .compose(dateParamsChangeHandler),
                        shared.ofType(ReservationAction.RequestAvailableTimes::class.java)
                            .compose(availableTimesRequestHandler),
                        shared.ofType(ReservationAction.ApplyAdditionalInfo::class.java)
                            .compose(additionalInfoApplyingHandler),
                        shared.ofType(ReservationAction.SubmitReservation::class.java)
                            .compose(reservationStartHandler),
                        shared.ofType(ReservationAction.ChangeTime::class.java)
                            .compose(timeChangeHandler),
                        shared.ofType(ReservationAction.ResetReservation::class.java)
                            .compose(reservationResetHandler)
                    )
                )
            }
        }

    /**
     * Pure fold step in which each action copies only the fields it owns; RequestAvailableTimes
     * and SubmitReservation fall to else and leave state unchanged, since their effects arrive
     * later as result actions.
     */
    private fun reduceState(state: ReservationState, action: ReservationAction): ReservationState {
        // SetUserParams overwrites name with the profile name (null becomes empty), replacing any
        // name applied earlier. SetAvailableTimesState resets time to null on every emission,
        // loading state included, so picking 19:00 and then changing the guest count leaves no
        // time selected until setTime is called again.
        return when (action) {
            is ReservationAction.SetOrganization ->
                state.copy(organization = action.organization)

            is ReservationAction.SetUserParams ->
                state.copy(
                    userId = action.userId,
                    name = action.user.name ?: "",
                    phone = action.user.phone
                )

            is ReservationAction.ChangeDateParams ->
                state.copy(
                    guestCount = action.guestCount,
                    date = action.date
                )

            is ReservationAction.SetAvailableTimesState ->
                state.copy(
                    time = null,
                    times = action.state
                )

            is ReservationAction.ChangeTime ->
                state.copy(time = action.time)

            is ReservationAction.ApplyAdditionalInfo ->
                state.copy(
                    name = action.name,
                    comment = action.comment
                )

            is ReservationAction.SetReservationState ->
                state.copy(reservation = action.state)

            is ReservationAction.ResetReservation ->
                state.copy(reservation = ProcessingState(false, null, null))

            else ->
                state
        }
    }

    private fun setup() {
        // Example: with 4 guests and date D in state, setDate(E) becomes ChangeDateParams(4, E),
        // and setGuestCount(6) becomes ChangeDateParams(6, D).
        val dateActionsGuest = guestCountChanges
            .map { count ->
                val state = stateChanges.value ?: ReservationState.default
                ReservationAction.ChangeDateParams(count, state.date)
            }

        val dateActionsDate = dateChanges
            .map { date ->
                val state = stateChanges.value ?: ReservationState.default
                ReservationAction.ChangeDateParams(state.guestCount, date)
            }

        val dateActions = Observable.merge(dateActionsGuest, dateActionsDate)

        // observeOn moves reducing onto an io thread and queues re-entrant accepts from handlers
        // behind the current item; scan starts from ReservationState.default and each reduced
        // state is stored into stateChanges.
        Observable.merge(actions, dateActions)
            .observeOn(Schedulers.io())
            .compose(composeActions(
                organizationChangeHandler = this::handleOrganizations,
                dateParamsChangeHandler = this::handleDateParams,
                availableTimesRequestHandler = this::handleAvailableTimesRequests,
                additionalInfoApplyingHandler = { actions -> actions.map { it } },
                reservationStartHandler = this::handleSubmissions,
                timeChangeHandler = { actions -> actions.map { it } },
                reservationResetHandler = { actions -> actions.map { it } }
            ))
            .scan(ReservationState.default, this::reduceState)
            .subscribe({ stateChanges.accept(it) }, { throw it })
            .let { safeSubscribe { it } }
    }

    /**
     * The name set here later prefixes the reservation comment in handleSubmissions.
     */
    fun applyAdditionalInfo(name: String, comment: String) {
        actions.accept(ReservationAction.ApplyAdditionalInfo(name, comment))
    }

    /**
     * Reloads times for the current organization, date and guest count; the result clears any
     * chosen time.
     */
    fun requestAvailableTimes() {
        actions.accept(ReservationAction.RequestAvailableTimes())
    }

    /**
     * Sets the submission outcome back to not loading, no error and no data, leaving the form
     * fields intact.
     */
    fun resetReservation() {
        actions.accept(ReservationAction.ResetReservation())
    }

    fun trackDetailsScreen(comment: String, organizationInfo: OrganizationInfo) {
        // Logs nothing when the comment is empty; otherwise the event carries the organization's
        // id and name.
        if (comment.isEmpty())
            return

        analytics.logEvent2(
            Events.reservationDetailsScreen(organizationInfo.id, organizationInfo.name)
        )
    }

    /**
     * Routed through setup, which pairs the date with the current guest count and then triggers an
     * availability load.
     */
    fun setDate(date: LocalDate) {
        dateChanges.accept(date)
    }

    fun setGuestCount(guestCount: Int) {
        guestCountChanges.accept(guestCount)
    }

    /**
     * A null address becomes an empty string. The action cascades into ChangeDateParams(2, today)
     * and then an availability load.
     */
    fun setOrganization(organization: OrganizationInfo) {
        actions.accept(
            ReservationAction.SetOrganization(
                Organization(
                    id = organization.id,
                    name = organization.name,
                    address = organization.address ?: ""
                )
            )
        )
    }

    /**
     * Kept only until the next SetAvailableTimesState.
     */
    fun setTime(time: LocalTime) {
        actions.accept(ReservationAction.ChangeTime(time))
    }

    /**
     * Uses the state snapshot at the moment the action is handled; with no time selected it yields
     * an error state and no request.
     */
    fun submitReservation() {
        actions.accept(ReservationAction.SubmitReservation())
    }

    /**
     * Input actions come from the public methods and are routed in composeActions, while result
     * actions are emitted only by handlers and go straight to reduceState.
     */
    private sealed class ReservationAction {
        data class SetOrganization(
            val organization: Organization
        ) : ReservationAction()

        data class SetUserParams(
            val userId: String,
            val user: UserInfo
        ) : ReservationAction()

        data class ChangeDateParams(
            val guestCount: Int,
            val date: LocalDate
        ) : ReservationAction()

        data class SetAvailableTimesState(
            val state: ProcessingState<List<LocalTime>>
        ) : ReservationAction()

        data class ChangeTime(
            val time: LocalTime
        ) : ReservationAction()

        /**
         * A plain class, not data, so each instance is distinct; it carries no fields because the
         * handler reads parameters from the current state.
         */
        class RequestAvailableTimes : ReservationAction()

        data class ApplyAdditionalInfo(
            val name: String,
            val comment: String
        ) : ReservationAction()

        class SubmitReservation : ReservationAction()

        class ResetReservation : ReservationAction()

        data class SetReservationState(
            val state: ProcessingState<Unit>
        ) : ReservationAction()
    }
}
