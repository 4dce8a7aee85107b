/*
 * Profile screen view. onViewCreated wires two delegate adapters and every menu row to the
 * presenter, and the presenter drives the screen back through the ProfileMainView methods, which
 * fill texts, toggle rows and swap adapter contents. The navigation methods only start activities
 * or show dialogs on the child fragment manager, and the dialog callbacks at the end hand each
 * choice straight back to the presenter. isStubShown is the only screen state kept here; it
 * decides whether a tap on the state view reloads the user data.
 */
package ru.evnovel.guestapp.ui.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CardChangeDialog
import app.rx2.formatPhone
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.model.ui_data.promocode.PromocodeCampaignShimmerItem
import com.redmadrobot.plazius.ui.activity.profile.AboutActivity
import information.InformationUrlItem
import information.PlaceholderItem
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter
import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction
import ru.evnovel.guestapp.presentation.view.profile.ProfileMainView
import ru.evnovel.guestapp.ui.activity.feedback.FeedBackActivity
import ru.evnovel.guestapp.ui.activity.history.ReservationHistoryListActivity
import ru.evnovel.guestapp.ui.activity.information.InformationActivity
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity
import ru.evnovel.guestapp.ui.adapters.profile.wallets.PromocodeCampaignDelegate
import ru.evnovel.guestapp.ui.adapters.profile.wallets.PromocodeCampaignShimmerDelegate
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate
import ru.evnovel.guestapp.ui.dialog.profile.paymetns.PaymentVariantsCallback
import ru.evnovel.guestapp.ui.dialog.profile.paymetns.PaymentVariantsDialog
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserCallback
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserDialog
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R
import ui.dialogs.LogoutDialog

/**
 * The profile tab (tab_profile): the user's summary, their wallets and saved campaigns, and the menu to edit the
 * profile, the history, reservations, payment methods, paying by code, the city, the information pages, support and
 * logout. Everything it shows comes from [ProfileMainPresenter].
 */
class ProfileFragment : BaseMvpFragment(),
    ProfileMainView,
    LogoutDialog.LogoutDialogListener,
    SupportChooserCallback,
    PaymentVariantsCallback,
    CardChangeDialog.CardChangeConfirmedListener {

    companion object {
        /**
         * Passed as the source to the place screen and the bind-card screen.
         */
        private const val CLICK_SOURCE = "profile"
        /**
         * The number of shimmer rows shown while campaigns load; WALLET_SHIMMER_COUNT is the same
         * count for wallet placeholders.
         */
        private const val CAMPAIGN_SHIMMER_COUNT = 2
        private const val WALLET_SHIMMER_COUNT = 2

        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    /**
     * Set by the presenters binder; reading it before bind runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ProfileMainPresenter

    /**
     * The adapters belong to the fragment, not to its view, so their items live as long as the
     * fragment does.
     */
    private val walletsAdapter = DelegationAdapter<DisplayableItem>()
    private val campaignsAdapter = DelegationAdapter<DisplayableItem>()
    /**
     * True only between showStub and the next showContent.
     */
    private var isStubShown = false

    /**
     * The presenters binder calls this to create the presenter; it takes no arguments.
     */
    internal fun providePresenter(): ProfileMainPresenter = ProfileMainPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wallet delegate goes first: the "all wallets" delegate takes any item that no delegate before it took.
        walletsAdapter.addDelegates(
            WalletsListDelegate.walletDelegate({ presenter.onWalletItemClicked(it) }, true),
            WalletsListDelegate.walletLoadingDelegate(),
            WalletsListDelegate.allWalletDelegate { presenter.onWalletsContainerClicked() }
        )
        view.findViewById<RecyclerView>(R.id.profileWalletsRecycler).apply {
            // Wallets scroll horizontally; the campaigns below use a vertical list.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = walletsAdapter
        }
        // Campaign taps pass only the marketing campaign id to the presenter.
        campaignsAdapter.addDelegates(
            PromocodeCampaignDelegate { presenter.onPromocodeCampaignClicked(it.marketingCampaign.id) },
            PromocodeCampaignShimmerDelegate()
        )
        view.findViewById<RecyclerView>(R.id.profileCampaignsRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = campaignsAdapter
        }

        // Taps on the state view are ignored unless the stub is up, so a tap on loaded content
        // never reloads.
        view.findViewById<StateViewGroup>(R.id.profileStateView).setOnClickListener {
            if (isStubShown) presenter.reloadUserInfo()
        }
        // Each menu row only forwards its tap to the presenter; this fragment opens no screen
        // directly from a click.
        onClick(R.id.profileHeader) { presenter.onEditPersonalDataButtonClicked() }
        onClick(R.id.profileWalletsTitle) { presenter.onWalletsContainerClicked() }
        onClick(R.id.profileHistory) { presenter.onHistoryItemClicked() }
        onClick(R.id.profileReservations) { presenter.onReservationItemClicked() }
        onClick(R.id.profilePaymentMethods) { presenter.onPaymentVariantsItemClicked() }
        onClick(R.id.profilePayByCode) { presenter.onPayButtonClicked() }
        onClick(R.id.profileCity) { presenter.onSelectCityItemClicked() }
        onClick(R.id.profileQuestions) { presenter.onQuestionsItemClicked() }
        onClick(R.id.profileAbout) { presenter.onAboutItemClicked() }
        // Support is the only action that needs a Context, which it gets from requireContext().
        onClick(R.id.profileSupport) { presenter.onSupportItemClicked(requireContext()) }
        onClick(R.id.profileLogout) { presenter.onLogoutItemClicked() }
    }

    /**
     * requireView() throws IllegalStateException once the view is gone, so these helpers work only
     * while the fragment has a view; this one is called from onViewCreated, after the view exists.
     */
    private fun onClick(id: Int, action: () -> Unit) {
        requireView().findViewById<View>(id).setOnClickListener { action() }
    }

    private fun text(id: Int): TextView = requireView().findViewById(id)

    private fun show(id: Int, visible: Boolean) {
        requireView().findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun stateView(): StateViewGroup = requireView().findViewById(R.id.profileStateView)

    override fun showContent(userInfo: UserInfo, cardInfo: PaymentCard?) {
        isStubShown = false
        stateView().showContent()
        // Null and blank parts are dropped before joining: name "Anna" with lastName " " gives
        // "Anna", and two null parts give an empty string.
        val fullName = listOfNotNull(userInfo.name, userInfo.lastName).filter { it.isNotBlank() }.joinToString(" ")
        text(R.id.profileName).text = fullName
        text(R.id.profilePhone).text = formatPhone(userInfo.phone)
        // With no card, the line is empty.
        text(R.id.profilePaymentCard).text = cardInfo?.description.orEmpty()
        val avatar = requireView().findViewById<ImageView>(R.id.profileAvatar)
        // Glide loads the avatar only for a non-blank URL; otherwise the ImageView is not touched.
        userInfo.imageUrl?.value?.takeIf { it.isNotBlank() }?.let { Glide.with(this).load(it).into(avatar) }
    }

    /**
     * The flag is set before the stub is shown, so the next tap on the state view reloads.
     */
    override fun showStub(error: String) {
        isStubShown = true
        stateView().showStub()
        showError(error)
    }

    override fun showError(error: String?) {
        // A null error shows no snack.
        error?.let { showErrorSnack(requireActivity(), it) }
    }

    /**
     * Hidden rows use GONE, so they take no space in the menu.
     */
    override fun applyConfig(hasCard: Boolean, hasBooking: Boolean) {
        show(R.id.profilePaymentMethods, hasCard)
        show(R.id.profileReservations, hasBooking)
    }

    override fun showWallets(items: List<DisplayableItem>) {
        // Showing the recycler and hiding the empty text undoes showWalletsPagerZero.
        show(R.id.profileWalletsRecycler, true)
        show(R.id.profileWalletsEmpty, false)
        // Clearing before addAll replaces the list instead of appending to it.
        walletsAdapter.clear()
        walletsAdapter.addAll(items)
    }

    override fun showWalletsLoading() {
        walletsAdapter.clear()
        // Fills the wallet list with two PlaceholderItem rows. The visibility of the recycler and
        // the empty text stays as the last call set it.
        walletsAdapter.addAll(List(WALLET_SHIMMER_COUNT) { PlaceholderItem() })
    }

    override fun showWalletsPagerZero() {
        walletsAdapter.clear()
        show(R.id.profileWalletsRecycler, false)
        show(R.id.profileWalletsEmpty, true)
    }

    override fun updateCampaignsViews(action: SavedCampaignsAction) {
        // The when is used as a value, so it must cover every SavedCampaignsAction; a new case
        // does not compile until it is handled here.
        val items: List<DisplayableItem> = when (action) {
            SavedCampaignsAction.ShowLoading -> List(CAMPAIGN_SHIMMER_COUNT) { PromocodeCampaignShimmerItem() }
            is SavedCampaignsAction.ShowContent -> action.savedCampaigns
            // Empty and error both hide the whole campaigns block.
            SavedCampaignsAction.ShowEmpty, SavedCampaignsAction.ShowError -> emptyList()
        }
        // The block is shown only when there are rows, so ShowContent with an empty list hides it
        // too, while loading shows two shimmer rows.
        show(R.id.profileCampaignsContainer, items.isNotEmpty())
        campaignsAdapter.clear()
        campaignsAdapter.addAll(items)
    }

    override fun showCurrentCity(cityName: String) {
        text(R.id.profileCityName).text = cityName
    }

    override fun showVersionName(versionName: String) {
        // The version text comes from the profile_version_template string resource, with
        // versionName as its argument.
        text(R.id.profileVersion).text = getString(R.string.profile_version_template, versionName)
    }

    override fun openPlaceScreen(guid: String) {
        startActivity(Router.getPlaceActivityIntent(requireContext(), guid, CLICK_SOURCE, null))
    }

    override fun openWalletsScreen() {
        startActivity(Router.getProfileWalletsIntent(requireContext()))
    }

    override fun showEditProfileScreen() {
        startActivity(Router.getProfileEditIntent(requireContext()))
    }

    override fun showHistoryScreen() {
        startActivity(Router.getHistoryListScreenIntent(requireContext()))
    }

    override fun showReservationsScreen() {
        startActivity(ReservationHistoryListActivity.getIntent(requireContext()))
    }

    override fun showQuestionsScreen() {
        startActivity(InformationActivity.getIntent(requireContext(), InformationUrlItem.InformationUrlType.FAQ))
    }

    override fun showAboutScreen() {
        startActivity(AboutActivity.createIntent(requireContext()))
    }

    override fun showSelectCityScreen() {
        startActivity(ChooseUserLocationActivity.getIntent(requireContext(), null, changeCityMode = true))
    }

    override fun showFeedbackScreen() {
        startActivity(FeedBackActivity.getIntent(requireContext()))
    }

    override fun openCheckInByCodeScreen() {
        startActivity(CheckInByCodeActivity.newIntent(requireContext()))
    }

    override fun switchToBindCardScreen() {
        startActivity(BindCardActivity.createIntent(requireContext(), CLICK_SOURCE))
    }

    /**
     * The presenter builds the support chat intent; this method only starts it.
     */
    override fun openSupportChat(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Opens nothing itself: it asks the presenter to load the payment variants.
     */
    override fun showPaymentVariantsScreen() {
        presenter.loadPaymentVariants()
    }

    override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
        // Each dialog is shown on childFragmentManager under a fixed tag.
        PaymentVariantsDialog.newInstance(paymentMethodsData).show(childFragmentManager, "PaymentVariantsDialog")
    }

    override fun showChangeCardConfirmationDialog(oldPaymentTypeData: PaymentTypeData, newPaymentTypeData: PaymentTypeData) {
        CardChangeDialog.newInstance(oldPaymentTypeData, newPaymentTypeData).show(childFragmentManager, "CardChangeDialog")
    }

    override fun showSupportChooserScreen(supportChooserData: SupportListData) {
        SupportChooserDialog.newInstance(supportChooserData).show(childFragmentManager, "SupportChooserDialog")
    }

    override fun showQuitAskDialog() {
        LogoutDialog.newInstance().show(childFragmentManager, LogoutDialog.getDialogTag())
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the whole task before the phone entry screen starts, so Back
     * cannot return to the profile.
     */
    override fun logout() {
        startActivity(
            Router.getEnterPhoneScreenIntent(requireContext())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * These dialog callbacks only forward the user's choice to the presenter.
     */
    override fun onConfirmLogoutClicked() = presenter.onLogoutConfirmed()

    override fun onCancelLogoutClicked() = presenter.onLogoutCancelled()

    override fun onSupportTypeSelected(type: SupportTypeData) = presenter.onSupportTypeSelected(type)

    override fun onPaymentMethodSelected(paymentTypeData: PaymentTypeData) = presenter.onPaymentTypeDataSelected(paymentTypeData)

    override fun onCardChangeConfirmed() = presenter.onCardChangeConfirmed()
}
