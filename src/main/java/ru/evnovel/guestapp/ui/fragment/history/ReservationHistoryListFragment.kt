/*
 * Shows the user's reservation history as a list that pages in both directions and passes every
 * user action to an injected presenter. The presenter answers through the ReservationsHistoryView
 * callbacks, which switch the screen between loading, content, empty and stub states or open other
 * activities. The actions dialog reports back through the ReservationActionsInterface methods,
 * which route into the same presenter. Cancelling goes through a confirmation dialog before it
 * reaches the presenter.
 */
package ru.evnovel.guestapp.ui.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import app.rx2.setVisibleIf

import com.arellomobile.mvp.presenter.InjectPresenter

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment

import kotlinx.android.synthetic.main.fragment_reservation_history.*

import logging.Logger

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter
import ru.evnovel.guestapp.presentation.view.profile.reservation.ReservationsHistoryView
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.adapters.profile.reservation.ReservationsHistoryAdapter
import ru.evnovel.guestapp.ui.adapters.profile.reservation.ReservedPlaceSpaceItemDecoration
import ru.evnovel.guestapp.ui.dialog.profile.reservation.ReservationActionsDialog
import ru.evnovel.guestapp.ui.dialog.profile.reservation.ReservationActionsInterface
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.user_activities.UserActivitiesScrollListener
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData

class ReservationHistoryListFragment : BaseMvpFragment(), ReservationsHistoryView,
    ReservationActionsInterface {

    /**
     * Filled in by the presenter injection in the base fragment; the lazy adapter below reads it,
     * so the adapter must not be built before injection.
     */
    @InjectPresenter
    internal lateinit var presenter: ReservationsHistoryListPresenter

    companion object {
        fun newInstance() = ReservationHistoryListFragment()
        private const val TAG = "ReservationsHistoryListFragment"
        /**
         * Resolves to "ReservationsHistoryListFragment.action.dialog", which names the actions
         * dialog in the child fragment manager.
         */
        private const val ACTION_DIALOG_TAG = "$TAG.action.dialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reservation_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Uses synthetic view references, so it runs only from onViewCreated, after the layout is
     * inflated.
     */
    private fun initViews() {
        stateCobContainer.apply {
            // This is the first access of the lazy adapter, so the adapter is created here.
            setAdapter(reservationsHistoryAdapter)
            // Reaching either end of the list asks the presenter for another page. The adapter is
            // given the same two presenter calls, so it can request pages as well.
            setOnEndAchievedFunction {
                presenter.loadNextPage()
            }
            setOnStartAchievedFunction {
                presenter.loadPrevPage()
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    Logger.tag(TAG)
                        .d("Scroll event dx $dx dy $dy")
                    // listOfNotNull drops whichever of activity, target fragment or parent
                    // fragment is absent. Every remaining one that implements
                    // UserActivitiesScrollListener gets the current vertical scroll offset.
                    listOfNotNull(activity, targetFragment, parentFragment)
                        .filterIsInstance<UserActivitiesScrollListener>()
                        .forEach {
                            it.onTabScroll(recyclerView.computeVerticalScrollOffset())
                        }
                }
            })
            // getDimension returns pixels as a float, and toInt truncates it before it is used as
            // item spacing.
            addItemDecoration(
                ReservedPlaceSpaceItemDecoration(
                    resources.getDimension(R.dimen.dimen_16dp).toInt()
                )
            )
        }

        // Pull-to-refresh and the refresh button both end in presenter.onRefresh.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefresh()
        }

        btnRefresh.setOnClickListener {
            presenter.onRefresh()
        }
        btnReservationSearch.setOnClickListener {
            presenter.onSelectPlaceClicked()
        }
    }

    /**
     * Being lazy, the bound presenter references are taken on first use, after injection, and stay
     * tied to that presenter instance.
     */
    private val reservationsHistoryAdapter by lazy {
        ReservationsHistoryAdapter(
            onClick = this::onItemClick,
            loadPrevListener = presenter::loadPrevPage,
            loadNextListener = presenter::loadNextPage
        )
    }

    private fun onItemClick(data: ReservationHistoryData) {
        // Only ReservationHistoryItem entries react to a click; every other item type is ignored.
        when (data) {
            is ReservationHistoryData.ReservationHistoryItem -> {
                presenter.onReservationClick(data.reservation)
            }
            else -> Unit
        }
    }

    override fun showContent(items: List<AdapterItem<ReservationHistoryData>>) {
        // The container switches to its content state before the new items are handed to the
        // adapter.
        dataStateContainer.showContent()
        reservationsHistoryAdapter.changeItems(items)
    }

    override fun showStub() {
        dataStateContainer.showStub()
    }

    override fun showEmpty() {
        dataStateContainer.showEmpty()
    }

    override fun showError(message: String) {
        showErrorSnack(requireActivity(), message)
    }

    override fun showLoading() {
        // Stops the swipe spinner, so the container's own loading state is the only progress
        // shown.
        swipeRefreshLayout.isRefreshing = false
        dataStateContainer.showLoading()
    }

    override fun showReservationActions(item: Reservation) {
        val dialog = ReservationActionsDialog.newInstance(item)
        // Attached to childFragmentManager; the choices made in the dialog come back to this
        // fragment through the ReservationActionsInterface overrides.
        dialog.show(childFragmentManager, ACTION_DIALOG_TAG)
    }

    override fun switchToPlaceScreen(placeId: Long) {
        startActivity(
            PlaceActivity.getIntent(
                requireContext(),
                placeId,
                Events.PlaceScreenSource.RESERVATION.value,
                null
            )
        )
    }

    /**
     * Opens the main screen on the search tab with clear-top. It passes a new-search TagId
     * parameter under the key "SearchFragment.search_data".
     */
    override fun switchToSearchPlacesScreen() {
        startActivity(
            MainActivity.getIntentClearTop(
                requireContext(),
                R.id.tab_search,
                Bundle().apply {
                    putSerializable(
                        "SearchFragment.search_data",
                        SearchParamsData.TagId(
                            id = setOf(3),
                            isNewSearch = true
                        )
                    )
                }
            )
        )
    }

    override fun switchToWebReservationScreen(reservationUrl: String, placeId: Long) {
        startActivity(
            WebReservationActivity.newIntent(
                requireContext(),
                reservationUrl,
                placeId
            )
        )
    }

    override fun showReservationCanceledMessage() {
        showInfoSnack(requireActivity(), getString(R.string.reservations_canceled_message))
    }

    override fun showReservationCancellationError(message: String) {
        showInfoSnack(requireActivity(), getString(R.string.reservations_canceled_error_message))
    }

    override fun onCancelChosen(reservationId: String) {
        // Asks for confirmation first. Only the positive button calls cancelReservation with the
        // id; the negative button has a null listener and just dismisses.
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        dialogBuilder.apply {
            setMessage(R.string.reservations_cancel_confirmation_text)
            setPositiveButton(R.string.reservations_cancel_button_yes) { _, _ ->
                presenter.cancelReservation(reservationId)
            }
            setNegativeButton(R.string.reservations_cancel_button_no, null)
        }.show()
    }

    override fun toggleReservationCancel(visible: Boolean) {
        // Shows the progress indicator while a cancellation is in progress and hides it when the
        // presenter passes false.
        progress_indicator.setVisibleIf(visible)
    }

    override fun onCallChosen(phoneNumber: String) {
        // The context is passed along because the presenter starts the call itself.
        presenter.onCallClicked(requireContext(), phoneNumber)
    }

    override fun onReserveAgainChosen(reservationUrl: String, placeId: Long) {
        presenter.onReserveAgainClicked(reservationUrl, placeId)
    }

    override fun onShowPlaceChosen(placeId: Long) {
        presenter.onAboutPlaceClicked(placeId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the place, search or web reservation
        // screens opened here.
        presenter.onResume()
    }
}
