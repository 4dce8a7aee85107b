/*
 * Runs the personal feed screen as one RecyclerView whose rows are drawn by a DelegationAdapter,
 * and each row delegate sends clicks and horizontal-scroll events to PersonalFeedPresenter. The
 * presenter drives the screen back through PersonalFeedView: showLoading, showContent, showEmpty
 * and showErrorStub switch a StateViewGroup, and the switchTo/open methods start other activities.
 * Location and notification permission requests go through annotated handlers, and the location
 * dialogs report confirm or cancel back to the presenter. The presenter must be bound before
 * onViewCreated, because initViews passes method references on it to every delegate.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin5.createIntentFromShortPlace
import app.rx2.DimenUtils
import app.rx2.ShareUtils
import extensions.disableItemAnimator
import extensions.getFragmentAppContext
import extensions.getFragmentContext
import app.rx2.getStatusBarHeight
import app.rx2.showDialogFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.presentation.view.feed.PersonalFeedView
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.feed.CompilationsListActivity
import ru.evnovel.guestapp.ui.activity.feed.ServiceFilterInfoScreenActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.compilation.CompilationItemDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CampaignsHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.ChangeCityDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CheckInByCodeDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CompilationsHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CompilationsSectionTitleDelegate
import ru.evnovel.guestapp.ui.adapters.feed.EnableGeolocationDelegate
import ru.evnovel.guestapp.ui.adapters.feed.EnablePushNotificationsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.NearbyPlacesHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlaceCheckInVariantsHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlaceFiltersHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlacesSectionTitleDelegate
import ru.evnovel.guestapp.ui.adapters.feed.ServiceFiltersHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.UserInfoDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.decorator.feed.FullFeedListDecorator
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.dialog.location.LocationSettingsDialog
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem
import ru.evnovel.guestapp.ui.view.StateViewGroup

@RuntimePermissions
class PersonalFeedFragment : BaseMvpFragment(), PersonalFeedView,
    LocationPermissionsDialog.DialogListener, LocationSettingsDialog.DialogListener {

    /**
     * Set by PersonalFeedFragment$$PresentersBinder, which is why it is internal rather than
     * private; being lateinit, any read before binding throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: PersonalFeedPresenter

    /**
     * Starts as an empty adapter and is replaced in initViews, so the notifyDataSetChanged call in
     * fragmentIsVisible always has an object to act on.
     */
    private var listAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Both delegates are kept as fields because onLocationUpdated has to push each new user
     * location into them after they are built.
     */
    private lateinit var shortPlaceItemDelegate: ShortPlaceItemDelegate
    private lateinit var nearByPlaceHorizontalItemDelegate: NearbyPlacesHorizontalItemsDelegate

    /**
     * Runs every time the feed becomes visible: the presenter checks whether its data is current,
     * and all rows are rebound so that delegates read presenter state such as isFavorite again.
     */
    private fun fragmentIsVisible() {
        presenter.checkActualData()
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onResume, so this covers
     * the fragment being shown again; becoming hidden does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            fragmentIsVisible()
        }
    }

    /**
     * Covers coming back from another activity, such as the place or settings screens started
     * below.
     */
    override fun onResume() {
        super.onResume()
        fragmentIsVisible()
    }

    companion object {

        fun newInstance(): PersonalFeedFragment {
            return PersonalFeedFragment()
        }

        /**
         * Passed to the settings screens in showSettingsScreen and matched in onActivityResult, so
         * the presenter hears when the user comes back from settings.
         */
        private const val REQUEST_CODE_SETTINGS = 101

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_personal_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {

        shortPlaceItemDelegate = ShortPlaceItemDelegate(presenter::onOtherPlaceClicked, presenter::isFavorite)
        // Each horizontal delegate in this method gets its own new RecycledViewPool instance, and
        // none is passed to more than one delegate.
        nearByPlaceHorizontalItemDelegate = NearbyPlacesHorizontalItemsDelegate(
            recyclerViewPool = RecyclerView.RecycledViewPool(),
            onShowAllClickListener = presenter::onShowPlacesWithServicesClicked,
            onPlaceClickListener = presenter::onNearestPlaceClicked,
            onServiceClickListener = presenter::onPlaceServiceClicked,
            favoritesClicked = presenter::onFavorite,
            isPlaceInFavorites = presenter::isFavorite,
            scrollAnalyticsListener = presenter::onHorizontalFeedScroll
        )
        // The populated adapter replaces the empty one from the field before it is attached to the
        // RecyclerView below, so every later set and notify call reaches the adapter actually on
        // screen.
        listAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                // приветствие пользователя
                UserInfoDelegate(presenter::getGreetingState),
                // фильтр услуг
                ServiceFiltersHorizontalItemsDelegate(
                    RecyclerView.RecycledViewPool(),
                    presenter::onServiceFilterClicked,
                    presenter::onHorizontalFeedScroll
                ),
                // фильтр заведений
                PlaceFiltersHorizontalItemsDelegate(
                    RecyclerView.RecycledViewPool(),
                    presenter::onPlaceFilterClicked,
                    presenter::onHorizontalFeedScroll
                ),
                // быстрая отметка
                PlaceCheckInVariantsHorizontalItemsDelegate(
                    RecyclerView.RecycledViewPool(),
                    presenter::onPlaceCheckInClicked,
                    presenter::onCheckInByCodeClicked,
                    presenter::onHorizontalFeedScroll
                ),

                CheckInByCodeDelegate(presenter::onCheckInByCodeClicked),
                //плашка "включить геолокацию"
                EnableGeolocationDelegate(presenter::onEnableGeolocationClicked),
                // плашка "включить уведомления"
                EnablePushNotificationsDelegate(presenter::onEnablePushNotificationsClicked),
                ChangeCityDelegate(presenter::onChangeCityClicked),
                // плашка подборок
                CompilationsHorizontalItemsDelegate(
                    RecyclerView.RecycledViewPool(),
                    presenter::onCompilationClicked,
                    presenter::onHorizontalFeedScroll
                ),
                // заголовок раздела подборок
                CompilationsSectionTitleDelegate(presenter::onCompilationTitleSectionClicked),
                // карточка подборки
                CompilationItemDelegate(onClickListener = presenter::onCompilationClicked),
                // заведения поблизости
                nearByPlaceHorizontalItemDelegate,
                // заголовок раздела заведений
                PlacesSectionTitleDelegate(),
                // единичные заведения
                shortPlaceItemDelegate,
                // плашка акций
                CampaignsHorizontalItemsDelegate(
                    RecyclerView.RecycledViewPool(),
                    presenter::onCampaignsSectionTitleClicked,
                    presenter::onNearCampaignClicked,
                    presenter::onHorizontalFeedScroll
                ),
                // большая карточка акции
                CampaignBigCardDelegate(true, presenter::onOtherCampaignClicked)
            )
        }

        requireView().findViewById<RecyclerView>(R.id.feedList).apply {
            disableItemAnimator()
            adapter = listAdapter
            addItemDecoration(FullFeedListDecorator())
            layoutManager = LinearLayoutManager(requireContext())
            // The listener adds up vertical scroll distance; downward scrolling adds to the total
            // and upward scrolling subtracts from it.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var scrolled = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrolled += dy
                    // Once the net downward scroll passes 100dp (300px on a 3x-density screen),
                    // hideGreeting is called again on every scroll event while the total stays
                    // above that; the counter is never reset, even on refresh.
                    if (scrolled > DimenUtils.dpToPx(100)) {
                        presenter.hideGreeting()
                    }
                }
            })
        }

        // отступ для shimmer учитывающий статус бар
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).layoutParams
            .let { layoutParam ->
                (layoutParam as ViewGroup.MarginLayoutParams).apply {
                    // Adds the status bar height to the margin set in the layout so the shimmer
                    // placeholder starts below the status bar; the view is freshly inflated each
                    // time, so the height is added only once per view.
                    topMargin += resources.getStatusBarHeight()
                }
            }

        requireView().findViewById<TextView>(R.id.emptyStubAction).setOnClickListener {
            presenter.onEmptyStubActionClicked()
        }

        requireView().findViewById<MaterialButton>(R.id.retryButton).setOnClickListener { presenter.onRetryClicked() }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // The refresh spinner is turned off as soon as the refresh starts, not when data
            // arrives; showContent, showEmpty and showErrorStub turn it off again anyway.
            setOnRefreshListener {
                presenter.refresh(false)
                isRefreshing = false
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to pick a button and exactly one of
     * request.proceed() or request.cancel() runs; the confirm label is the notification string
     * whatever messageResId is passed.
     */
    private fun showRationaleDialog(messageResId: Int, request: PermissionRequest) {
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setPositiveButton(R.string.feed_enable_push_notifications_rationale_button_confirm) { _, _ ->
                request.proceed()
            }
            .setNegativeButton(R.string.button_cancel) { _, _ -> request.cancel() }
            .setCancelable(false)
            .setMessage(messageResId)
            .show()
    }

    /**
     * The two-argument overload from the permissions library sends the grant results to whichever
     * annotated location or notification handler matches requestCode.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun onLocationPermissionGranted() {
        presenter.onAppLocationPermissionGranted()
    }

    override fun requestLocationPermission() {
        // Entry point for the presenter: if the location permission is already held,
        // onLocationPermissionGranted runs at once; otherwise the system prompt is shown and the
        // outcome arrives through the annotated handlers.
        onLocationPermissionGrantedWithPermissionCheck()
    }


    @SuppressLint("MissingPermission")
    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun onLocationPermissionNotAllowed() {
        // A permanent denial is reported with dontAskAgain = true, so the presenter can tell it
        // apart from a plain rejection.
        presenter.onAppLocationPermissionDenied(dontAskAgain = true)
    }

    @SuppressLint("MissingPermission")
    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun onLocationPermissionRejected() {
        presenter.onAppLocationPermissionDenied(dontAskAgain = false)
    }

    /**
     * The body is empty, so granting the notification permission needs no follow-up here.
     */
    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPermissionGranted() {
    }

    override fun requestNotificationPermission() {
        // Checks POST_NOTIFICATIONS, which may show the rationale dialog above before the system
        // prompt.
        onNotificationPermissionGrantedWithPermissionCheck()
    }

    @OnShowRationale(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPermissionRationale(request: PermissionRequest) {
        showRationaleDialog(R.string.feed_enable_push_notifications_rationale_message, request)
    }

    @OnNeverAskAgain(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPermissionNotAllowed() {

    }

    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    fun onNotificationPermissionRejected() {
        // A plain rejection of the notification permission is reported to the presenter, while a
        // permanent denial (the handler above) does nothing.
        presenter.onNotificationPermissionRequested()
    }


    override fun showLocationDialog(locationState: LocationState) {
        // With a permanent denial the system prompt will not appear, so the dialog opens in
        // APP_SETTINGS mode; otherwise CONTINUE_PERMISSION asks again. DeviceLocationDisabled
        // opens the settings dialog, and any other state shows nothing.
        if (locationState is LocationState.PermissionsNotGranted) {
            val dialogMode = if (locationState.isNeverAskAgain)
                LocationPermissionsDialog.DialogMode.APP_SETTINGS
            else
                LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION

            showDialogFragment(
                this,
                LocationPermissionsDialog.newInstance(dialogMode = dialogMode),
                "LocationPermissionsDialog"
            )
        } else if (locationState is LocationState.DeviceLocationDisabled) {
            showDialogFragment(this, LocationSettingsDialog.newInstance(), "LocationSettingsDialog")
        }
    }

    /**
     * The fragment only runs the callback it receives.
     */
    override fun updateFavoritesData(externalPosition: () -> Unit) {
        externalPosition()
    }

    override fun onLocationUpdated(location: Location) {
        // Both place delegates get the new location; they are the only ones kept as fields.
        shortPlaceItemDelegate.updateUserLocation(location)
        nearByPlaceHorizontalItemDelegate.updateUserLocation(location)
    }

    override fun onLocationPermissionAccessAllowed(dialogMode: LocationPermissionsDialog.DialogMode) {
        // The dialog mode is passed on so the presenter knows which variant was confirmed, app
        // settings or asking again.
        presenter.onLocationDialogConfirmClicked(dialogMode)
    }

    override fun onLocationPermissionAccessDenied(dialogMode: LocationPermissionsDialog.DialogMode) {
        presenter.onLocationDialogCancelClicked(dialogMode)
    }

    override fun onLocationSettingsAccessAllowed() {
        presenter.onLocationSettingsDialogConfirmClicked()
    }

    override fun onLocationSettingsAccessDenied() {
        presenter.onLocationSettingsDialogCancelClicked()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For the settings request code, resultCode and data are ignored; the presenter is
            // told about the return whatever the result.
            REQUEST_CODE_SETTINGS -> {
                presenter.onReturnedFromSettings()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showFavoriteError(error: String, position: Int, onFavoriteResult: () -> Unit) {
        // The callback runs before the snackbar, which is shown for 1500 ms; the position argument
        // is not used.
        onFavoriteResult()
        showErrorSnack(requireActivity(), error, 1500)
    }

    override fun showError(message: String) {
        showErrorSnack(requireActivity(), message)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        // Only the App and Device modes open a screen, both with REQUEST_CODE_SETTINGS; any other
        // mode does nothing.
        when (mode) {
            MapSettingsMode.App -> ShareUtils.openAppSettings(this, REQUEST_CODE_SETTINGS)
            MapSettingsMode.Device -> ShareUtils.openDeviceSettings(this, REQUEST_CODE_SETTINGS)
            else -> {}
        }
    }

    override fun showEmpty() {
        // Every terminal state (empty, error, content) also clears the pull-to-refresh spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<StateViewGroup>(R.id.stateViewGroup).showEmpty()
    }

    override fun showErrorStub() {
        requireView().findViewById<StateViewGroup>(R.id.stateViewGroup).showStub()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun openDeliveryClubPlayStorePage() {
        // Any exception from starting the store activity, for example when no app can handle the
        // market URI, is handed to the presenter rather than thrown.
        try {
            ContextCompat.startActivity(
                getFragmentContext(this),
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.deliveryclub")
                ),
                null
            )
        } catch (err: Exception) {
            presenter.onInstallDeliveryClubError(err)
        }
    }

    override fun openDeliveryClubApp() {
        // Opens an external app through its own URI scheme with an ACTION_VIEW intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dclub://"));
        ContextCompat.startActivity(getFragmentContext(this), intent, null);
    }

    override fun openExternalUrl(url: String) {
        // Any URL the presenter supplies is opened with an ACTION_VIEW intent, leaving the
        // handling app to the system.
        ContextCompat.startActivity(
            getFragmentContext(this),
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            null
        )
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(R.id.stateViewGroup).showLoading()
    }

    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        requireView().findViewById<StateViewGroup>(R.id.stateViewGroup).showContent()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        // The list is updated only when the diff result is non-null; with a null result the
        // content state is shown but the current rows stay.
        data.result?.let {
            listAdapter.set(data.data, it)
        }
    }

    override fun switchToPlaceCheckInScreen(place: ShortPlace) {
        startActivity(createIntentFromShortPlace(requireContext(), place))
    }

    override fun openCheckInByCodeScreen() {
        startActivity(CheckInByCodeActivity.newIntent(requireActivity()))
    }

    override fun switchToCompilationScreen(shortCompilation: ShortCompilation) {
        startActivity(CompilationActivity.newIntent(requireContext(), shortCompilation))
    }

    override fun switchToPlaceScreen(place: ShortPlace, clickSource: Events.PlaceScreenSource) {
        // The place screen is opened by place.idAfisha, and the click source's value goes with it
        // for analytics.
        startActivity(PlaceActivity.getIntent(requireContext(), place.idAfisha, clickSource.value, null))
    }

    override fun switchToSystemNotificationSettingsScreen() {
        // The notification settings screen is opened with request code 0, which onActivityResult
        // does not match, so no return callback reaches the presenter.
        ShareUtils.openNotificationSettings(requireActivity(), 0)
    }

    override fun switchToChooseUserLocationScreen() {
        startActivity(ChooseUserLocationActivity.getIntent(requireContext(), null, true))
    }

    override fun switchToCompilationsListScreen() {
        startActivity(CompilationsListActivity.newIntent(requireContext()))
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        clickSource: Events.CampaignScreenSource
    ) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                getFragmentAppContext(this),
                marketingCampaign,
                organizationInfo,
                clickSource.value
            )
        )
    }

    override fun switchToCampaignsListTab() {
        // Tabs are switched by starting MainActivity with an intent from getIntentClearTop that
        // carries the target tab id, not by working inside this fragment.
        requireActivity().startActivity(
            MainActivity.getIntentClearTop(requireContext(), R.id.tab_campaigns)
        )
    }

    override fun switchToSearchTab(data: SearchParamsData?) {
        requireActivity().startActivity(
            MainActivity.getIntentClearTop(
                requireContext(),
                R.id.tab_search,
                data?.let { SearchFragment.produceSearchParamsBundle(it) })
        )
    }

    override fun openServiceInfoScreen(serviceFilterInfoItem: ServiceFilterInfoItem) {
        startActivity(ServiceFilterInfoScreenActivity.newIntent(getFragmentContext(this), serviceFilterInfoItem))
    }

    override fun switchToPreorderScreen(placeId: String) {
        startActivity(WebOrderActivity.getIntent(requireContext(), placeId))
    }

    override fun switchToReservationScreen(baseUrl: String, id: Long) {
        startActivity(WebReservationActivity.newIntent(requireContext(), baseUrl, id))
    }
}
