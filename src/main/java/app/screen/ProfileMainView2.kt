/*
 * Declares the MVP view contract for the main profile screen. A presenter moves it through
 * loading, error, stub and content states and shows or hides the wallet section and refresh
 * indicators. It also asks the view to show dialogs or open the payment, promocode, wallet,
 * support, rules, history, about and edit-profile screens. Methods that take an Intent or a Uri
 * leave launching them to the view.
 */
package app.screen

import android.content.Intent
import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData
import information.InformationUrlItem
import information.InformationUrlItem.InformationUrlType

interface ProfileMainView2 : MvpView {
    fun showLoading()

    fun showError(message: String)

    fun showStub()

    /**
     * The campaigns pair may be null, and so may each list inside it, so an implementation must
     * handle a missing pair and each missing half on its own. The Boolean flags pick which
     * sections appear.
     */
    fun showContent(
        userInfo: UserInfo,
        paymentCard: PaymentCard?,
        campaigns: Pair<List<MarketingCampaignWithOrganizationSafe>?, List<FeedCampaignAdapterItem>?>?,
        showPromo: Boolean,
        showWallets: Boolean,
        showSupports: Boolean,
        showAbout: Boolean
    )

    fun showWallets(items: List<DisplayableItem>)

    fun hideWallets()

    fun showUploading()

    fun showUploadingContent()

    fun hideRefreshing()

    fun showWalletsPagerZero()

    fun dismissPaymentMethodView()

    fun showQuitAskDialog()

    fun showChangeCardConfirmationDialog(item: PaymentTypeData, paymentMethod: PaymentTypeData)

    fun openPaymentMethodsScreen(data: PaymentMethodsData)
    fun switchToMarketingPromocodeCampaignScreen(item: MarketingCampaign, organization: OrganizationInfo)
    fun switchToEnterPromocodeScreen()
    /**
     * The request code is passed through so the result of the started viewer can be matched when
     * it comes back.
     */
    fun openPdfUriViewActivity(uri: Uri, requestCode: Int)

    fun openWalletsScreen()
    fun openBonusesInfoScreen(placeId: String)
    fun switchToWalletInfoScreen()
    fun openSupportChat(intent: Intent)

    fun switchToBindCardScreen()

    fun showPaymentVariantsScreen()

    fun showFeedbackScreen()
    fun showQuestionsScreen()
    /**
     * The picker gets full InformationUrlItem entries, while showRuleInformationScreen takes only
     * their nested InformationUrlType.
     */
    fun showRulesPicker(data: List<InformationUrlItem>)
    fun showRuleInformationScreen(type: InformationUrlType)
    fun showEditProfileScreen()
    fun showHistoryScreen()
    fun showAboutScreen()
    fun showAllPromocodesScreen(items: List<MarketingCampaignWithOrganizationSafe>)
    fun exitApp()

    fun showSupportChooserScreen(data: SupportListData)
}
