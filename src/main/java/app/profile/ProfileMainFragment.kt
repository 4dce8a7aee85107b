/*
 * Shows the profile tab as a thin view for ProfileMainPresenter2: every tap is forwarded to the
 * presenter, which calls back through ProfileMainView2 to fill rows, toggle visibility or open
 * activities and dialogs. profilePresenter must be assigned before any click or callback arrives,
 * and the view helpers need the fragment's view to exist. Child dialogs report their choices
 * through the three callback interfaces, and those are relayed to the presenter unchanged.
 */
package app.profile

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CardChangeDialog
import app.profile.adapter.WalletListDelegate
import app.profile.adapter.WalletShowAllDelegate
import app.rx2.formatPhone
import app.rx2.openInApp
import app.screen.ProfileMainView2
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.ui.activity.feedback.FeedBackActivity
import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.ui.activity.profile.AboutActivity
import com.redmadrobot.plazius.ui.activity.profile.EditProfileActivity
import com.redmadrobot.plazius.ui.activity.profile.InformationActivity
import com.redmadrobot.plazius.ui.activity.profile.ProfileWalletsActivity
import information.InformationUrlItem
import information.InformationUrlItem.InformationUrlType
import profile.ProfileMainPresenter2
import profile.QuitPresenter
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.dialog.profile.paymetns.PaymentVariantsCallback
import ru.evnovel.guestapp.ui.dialog.profile.paymetns.PaymentVariantsDialog
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserCallback
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserDialog
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R
import ui.dialogs.QuitAskDialog

/**
 * The profile tab of the older screens (app.tabs.BottomTab.PROFILE), on [ProfileMainPresenter2]: the user's summary,
 * wallets, the campaigns they activated by promo code, the rules, support and the way out of the app. Its presenter
 * field is bound by [ProfilePresenterFields].
 */
class ProfileMainFragment : BaseMvpFragment(),
    ProfileMainView2,
    SupportChooserCallback,
    PaymentVariantsCallback,
    CardChangeDialog.CardChangeConfirmedListener {

    companion object {
        /**
         * Passed as the source argument when opening the bind-card, marketing-campaign and place
         * screens.
         */
        private const val CLICK_SOURCE = "profile"

        fun newInstance(): ProfileMainFragment = ProfileMainFragment()
    }

    /**
     * Exposed as a plain JVM field so it can be assigned from outside the class; it stays null
     * until then.
     */
    @JvmField
    internal var profilePresenter: ProfileMainPresenter2? = null

    /**
     * Non-null accessor for the presenter; the !! throws NullPointerException if a click or a view
     * callback runs before profilePresenter is set.
     */
    private val presenter: ProfileMainPresenter2 get() = profilePresenter!!

    /**
     * Owned by the fragment rather than the view; onViewCreated attaches it to the horizontal
     * wallets list, and showWallets and showWalletsPagerZero replace its items.
     */
    private val walletsAdapter = DelegationAdapter<DisplayableItem>()
    /**
     * Holds the last campaign list from showContent and is empty until then; a tap on the
     * campaigns row hands this list to the presenter.
     */
    private var campaigns: List<MarketingCampaignWithOrganizationSafe> = emptyList()
    /**
     * True only between showStub and the next showLoading or showContent; showUploading and
     * hideRefreshing leave it untouched.
     */
    private var isStubShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped wallet item goes to onWalletItemClicked, while the show-all cell uses the same
        // handler as the wallets title.
        walletsAdapter.addDelegates(
            WalletListDelegate({ presenter.onWalletItemClicked(it) }, true),
            WalletShowAllDelegate { presenter.onWalletsContainerClicked() }
        )
        view.findViewById<RecyclerView>(R.id.profileWalletsRecycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = walletsAdapter
        }
        // This screen has no reservations, city or pay-by-code entries.
        listOf(R.id.profileReservations, R.id.profileCity, R.id.profilePayByCode).forEach { show(it, false) }

        // Tapping the state view retries loading only while the stub is up, so taps on it while
        // loading or while showing content do nothing.
        view.findViewById<StateViewGroup>(R.id.profileStateView).setOnClickListener {
            if (isStubShown) presenter.reloadUserInfo()
        }
        // Each row only forwards to the presenter; navigation happens later, when the presenter
        // calls one of the show or open methods below.
        onClick(R.id.profileHeader) { presenter.onEditProfileClicked() }
        onClick(R.id.profileWalletsTitle) { presenter.onWalletsContainerClicked() }
        // Reads the campaigns field at tap time, so the list from the latest showContent is the
        // one sent.
        onClick(R.id.profileCampaignsContainer) { presenter.showMarketingCampaigns(campaigns) }
        onClick(R.id.profileHistory) { presenter.onHistoryItemClicked() }
        onClick(R.id.profilePaymentMethods) { presenter.onPaymentVariantsItemClicked() }
        onClick(R.id.profileQuestions) { presenter.onQuestionsItemClicked() }
        onClick(R.id.profileAbout) { presenter.onAboutItemClicked() }
        onClick(R.id.profileRules) { presenter.onPublicOfferDocumentsClicked() }
        onClick(R.id.profileSupport) { presenter.onSupportClicked(requireContext()) }
        onClick(R.id.profileLogout) { presenter.onLogoutItemClicked() }
    }

    /**
     * Runs when the tab is switched by showing or hiding this fragment, not on its first display;
     * each return to the tab notifies the presenter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) presenter.onProfileTabShown()
    }

    /**
     * These helpers call requireView, which throws IllegalStateException if the view is not
     * created yet or is already destroyed, so presenter callbacks must arrive only while the view
     * exists.
     */
    private fun onClick(id: Int, action: () -> Unit) {
        requireView().findViewById<View>(id).setOnClickListener { action() }
    }

    private fun text(id: Int): TextView = requireView().findViewById(id)

    private fun show(id: Int, visible: Boolean) {
        requireView().findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun stateView(): StateViewGroup = requireView().findViewById(R.id.profileStateView)

    private fun open(intent: Intent) = startActivity(intent)

    override fun showLoading() {
        isStubShown = false
        stateView().showLoading()
    }

    override fun showStub() {
        isStubShown = true
        stateView().showStub()
    }

    /**
     * Only a snackbar; the state view stays in whatever mode it was in.
     */
    override fun showError(message: String) {
        showErrorSnack(requireActivity(), message)
    }

    /**
     * The flags come in the presenter's order: a card may be bound, the payment info is on, the offer documents are
     * on, support is offered in messengers.
     */
    override fun showContent(
        userInfo: UserInfo,
        paymentCard: PaymentCard?,
        campaigns: Pair<List<MarketingCampaignWithOrganizationSafe>?, List<FeedCampaignAdapterItem>?>?,
        showPromo: Boolean,
        showWallets: Boolean,
        showSupports: Boolean,
        showAbout: Boolean
    ) {
        // Clears the stub flag so that a later tap on the state view does not reload.
        isStubShown = false
        stateView().showContent()
        // Example: name "Anna" with lastName null gives "Anna"; name " " with lastName "Lee" gives
        // "Lee", because blank parts are dropped before joining.
        text(R.id.profileName).text =
            listOfNotNull(userInfo.name, userInfo.lastName).filter { it.isNotBlank() }.joinToString(" ")
        text(R.id.profilePhone).text = formatPhone(userInfo.phone)
        text(R.id.profilePaymentCard).text = paymentCard?.description.orEmpty()
        // Skipped for a null or blank URL; the ImageView then keeps whatever it showed before.
        userInfo.imageUrl?.value?.takeIf { it.isNotBlank() }?.let {
            Glide.with(this).load(it).into(requireView().findViewById<ImageView>(R.id.profileAvatar))
        }
        // Only the first list of the pair is kept; a null pair or a null first list becomes empty
        // and hides the campaigns row.
        this.campaigns = campaigns?.first.orEmpty()
        show(R.id.profileCampaignsContainer, this.campaigns.isNotEmpty())
        // The payment-methods row follows showPromo and the rules row follows showSupports.
        show(R.id.profilePaymentMethods, showPromo)
        show(R.id.profileRules, showSupports)
    }

    /**
     * Replaces rather than appends: the adapter is cleared first, and the empty placeholder is
     * hidden.
     */
    override fun showWallets(items: List<DisplayableItem>) {
        show(R.id.profileWalletsRecycler, true)
        show(R.id.profileWalletsEmpty, false)
        walletsAdapter.clear()
        walletsAdapter.addAll(items)
    }

    /**
     * Empties the adapter and swaps the list for the empty placeholder.
     */
    override fun showWalletsPagerZero() {
        walletsAdapter.clear()
        show(R.id.profileWalletsRecycler, false)
        show(R.id.profileWalletsEmpty, true)
    }

    /**
     * Hides the whole wallets block; nothing in this class makes it visible again, and showWallets
     * only toggles the list inside it.
     */
    override fun hideWallets() = show(R.id.profileWalletsContainer, false)

    /**
     * These three methods reuse the state view's loading and content modes without changing
     * isStubShown.
     */
    override fun showUploading() = stateView().showLoading()

    override fun showUploadingContent() = stateView().showContent()

    override fun hideRefreshing() = stateView().showContent()

    /**
     * Finds the dialog by the tag it was shown with; does nothing if no such dialog is in the
     * child fragment manager.
     */
    override fun dismissPaymentMethodView() {
        (childFragmentManager.findFragmentByTag(PAYMENT_VARIANTS_TAG) as? PaymentVariantsDialog)?.dismiss()
    }

    override fun showQuitAskDialog() {
        // Each dialog gets a fresh QuitPresenter, assigned before the dialog is shown.
        QuitAskDialog.newInstance().apply { presenter = QuitPresenter() }.show(childFragmentManager, "QuitAskDialog")
    }

    override fun exitApp() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        requireActivity().finishAffinity()
    }

    override fun showChangeCardConfirmationDialog(item: PaymentTypeData, paymentMethod: PaymentTypeData) {
        CardChangeDialog.newInstance(item, paymentMethod).show(childFragmentManager, "CardChangeDialog")
    }

    override fun openPaymentMethodsScreen(data: PaymentMethodsData) {
        // Shown under PAYMENT_VARIANTS_TAG so that dismissPaymentMethodView can find it.
        PaymentVariantsDialog.newInstance(data).show(childFragmentManager, PAYMENT_VARIANTS_TAG)
    }

    /**
     * Opens nothing itself; it asks the presenter to load the payment variants.
     */
    override fun showPaymentVariantsScreen() = presenter.loadPaymentVariants()

    override fun switchToBindCardScreen() = open(BindCardActivity.createIntent(requireContext(), CLICK_SOURCE))

    override fun switchToMarketingPromocodeCampaignScreen(item: MarketingCampaign, organization: OrganizationInfo) =
        open(Router.getMarketingCampaignScreenIntent(requireContext(), item, organization, CLICK_SOURCE))

    override fun switchToEnterPromocodeScreen() =
        open(ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity.getIntent(requireContext()))

    /** The activated campaigns in a chooser; picking one opens it. */
    override fun showAllPromocodesScreen(items: List<MarketingCampaignWithOrganizationSafe>) {
        // An empty list shows no dialog at all.
        if (items.isEmpty()) return
        // Rows are labelled with campaign names, and the index of the tapped row selects the same
        // position in items.
        AlertDialog.Builder(requireContext())
            .setItems(items.map { it.marketingCampaign.name }.toTypedArray()) { _, which ->
                presenter.onPromocodeClicked(items[which])
            }
            .show()
    }

    /**
     * The lambda passed to openInApp shows an error snackbar built from requestCode; when it runs
     * is up to openInApp.
     */
    override fun openPdfUriViewActivity(uri: Uri, requestCode: Int) {
        requireContext().openInApp(uri) { showErrorSnack(requireActivity(), requestCode) }
    }

    override fun openWalletsScreen() = open(ProfileWalletsActivity.createIntent(requireContext()))

    override fun switchToWalletInfoScreen() = openWalletsScreen()

    /**
     * Opens the place screen for placeId; the last argument is left null.
     */
    override fun openBonusesInfoScreen(placeId: String) =
        open(Router.getPlaceActivityIntent(requireContext(), placeId, CLICK_SOURCE, null))

    override fun openSupportChat(intent: Intent) = open(intent)

    override fun showFeedbackScreen() = open(FeedBackActivity.createIntent(requireContext()))

    /**
     * Questions reuse the information screen with the FAQ type.
     */
    override fun showQuestionsScreen() = showRuleInformationScreen(InformationUrlType.FAQ)

    /**
     * Labels come from each item's string resource, and the tapped index maps back to data in the
     * same order.
     */
    override fun showRulesPicker(data: List<InformationUrlItem>) {
        AlertDialog.Builder(requireContext())
            .setItems(data.map { getString(it.nameRes) }.toTypedArray()) { _, which -> presenter.onRuleClicked(data[which]) }
            .show()
    }

    override fun showRuleInformationScreen(type: InformationUrlType) =
        open(InformationActivity.createIntent(requireContext(), type))

    override fun showEditProfileScreen() = open(EditProfileActivity.createIntent(requireContext()))

    override fun showHistoryScreen() = open(HistoryListActivity.createIntent(requireContext(), null))

    override fun showAboutScreen() = open(AboutActivity.createIntent(requireContext()))

    override fun showSupportChooserScreen(data: SupportListData) {
        SupportChooserDialog.newInstance(data).show(childFragmentManager, "SupportChooserDialog")
    }

    /**
     * Callbacks from the support, payment and card-change dialogs; each passes the choice straight
     * to the presenter.
     */
    override fun onSupportTypeSelected(type: SupportTypeData) = presenter.onSupportTypeSelected(type)

    override fun onPaymentMethodSelected(paymentTypeData: PaymentTypeData) = presenter.onPaymentTypeDataSelected(paymentTypeData)

    override fun onCardChangeConfirmed() = presenter.onCardChangeConfirmed()
}

/**
 * Used both by openPaymentMethodsScreen and by dismissPaymentMethodView; the two must use the same
 * tag, or the dialog cannot be found again.
 */
private const val PAYMENT_VARIANTS_TAG = "PaymentVariantsDialog"
