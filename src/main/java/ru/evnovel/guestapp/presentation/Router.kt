/*
 * Builds the Fragments, Intents and dialogs that callers use to open screens, so callers never
 * name a screen class directly. Most methods check the build flag and pass their arguments to the
 * chosen screen's own factory. Those factories have different names in the two screen families:
 * newInstance, getIntent, createIntent or newIntent. The object holds no state, so its methods can
 * be called in any order. Each check-in method also returns a fragment tag, which is the same
 * string whichever class is picked.
 */
package ru.evnovel.guestapp.presentation

import app.styleable.BuildConfig.X_BUILD

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import app.checkout2.CheckParams

import checkin5.CheckInParams
import checkin5.OrderUpdatingParams
import checkin5.OrderWaitingParams

import app.quavinex.ui.GooglePayTipsDialog

import app.payment.PaymentResultParams

import app.checkin4.CheckInTalvoVioParams
import app.checkin4.CheckInRpkParams

import app.tabs.BottomTab

import check.CheckFragment2

import checkin.fragment.CheckInTalvoVioFragment2
import checkin.fragment.CheckInRpkFragment2
import checkin.fragment.CheckInTableFragment2

import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity
import ru.evnovel.guestapp.ui.activity.history.OrderHistoryListActivity
import ru.evnovel.guestapp.ui.activity.information.InformationActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity
import ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity
import com.redmadrobot.plazius.ui.activity.profile.EditProfileActivity
import ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity
import ru.evnovel.guestapp.ui.activity.split_order.SplitInviteActivity
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity
import ru.evnovel.guestapp.ui.activity.stamps.StampsCampaignInfoActivity
import ru.evnovel.guestapp.ui.dialog.order.GooglePayTipsConfirmationDialogFragment
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment
import ru.evnovel.guestapp.ui.fragment.order.CheckFragment

import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.plazius.model.app.UnAuthData
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.evnovel.ui.activity.campaigns.OrganizationsWithSameCampaignsActivity
import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity
import com.redmadrobot.plazius.ui.activity.stamps.GiftInfoActivity
import com.redmadrobot.plazius.ui.activity.stamps.StampsCampaignInfoCardActivity
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import information.InformationUrlItem

/**
 * Chooses between two screen implementations per destination. When X_BUILD is true the
 * ru.evnovel.guestapp screens are used, otherwise the com.redmadrobot or numbered variants. Both
 * branches must take the same parameters.
 */
object Router {

    /**
     * The tag is the one the other check-in fragments' lookups use.
     */
    fun getCheckInTalvoVioFragment(params: CheckInTalvoVioParams): Pair<Fragment, String> {
        // The cheque code check-in has one screen, of the older generation, in both builds.
        return CheckInTalvoVioFragment2.newInstance(params) to "CheckInTalvoVioFragment"
    }

    /**
     * Both builds register the fragment under the same tag, so a lookup by "CheckInTableFragment"
     * finds it in either build.
     */
    fun getCheckInTableFragment(params: CheckInParams): Pair<Fragment, String> {
        return if (X_BUILD) {
            CheckInTableFragment.newInstance(params) to "CheckInTableFragment"
        } else {
            CheckInTableFragment2.newInstance(params) to "CheckInTableFragment"
        }
    }

    /**
     * As with the table check-in, the tag stays "CheckInRpkFragment" whichever fragment class is
     * chosen.
     */
    fun getCheckInRpkFragment(params: CheckInRpkParams): Pair<Fragment, String> {
        return if (X_BUILD) {
            CheckInRpkFragment.newInstance(params) to "CheckInRpkFragment"
        } else {
            CheckInRpkFragment2.newInstance(params) to "CheckInRpkFragment"
        }
    }

    /**
     * Returns the fragment without a tag, unlike the check-in methods above.
     */
    fun getCheckFragment(params: CheckParams): Fragment {
        return if (X_BUILD) {
            CheckFragment.newInstance(params)
        } else {
            CheckFragment2.newInstance(params)
        }
    }

    /**
     * Both branches call the same activity, so the build flag does not change this screen.
     */
    fun getOrderWaitingScreenIntent(context: Context, params: OrderWaitingParams): Intent {
        return if (X_BUILD) {
            OrderWaitingActivity.getIntent(context, params)
        } else {
            OrderWaitingActivity.getIntent(context, params)
        }
    }

    /**
     * The second branch names its class in full because the simple name OrderUpdatingActivity
     * already refers to the imported ru.evnovel.guestapp class.
     */
    fun getOrderUpdatingScreenIntent(context: Context, params: OrderUpdatingParams): Intent {
        return if (X_BUILD) {
            OrderUpdatingActivity.getIntent(context, params)
        } else {
            com.redmadrobot.plazius.ui.activity.checkin.OrderUpdatingActivity.createIntent(context, params)
        }
    }

    /**
     * Neither MainActivity is imported, because both share that simple name, so each branch names
     * its class in full.
     */
    fun getMainScreenIntentWithErrorMessage(context: Context, message: String): Intent {
        return if (X_BUILD) {
            ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentWithErrorMessage(context, message)
        } else {
            com.redmadrobot.evnovel.ui.activity.main.MainActivity.createErrorIntent(context, message)
        }
    }

    /**
     * Progress gifts and plain gifts share one screen class per build and differ only in the
     * factory method used; see getGiftInfoScreenIntent.
     */
    fun getProgressGiftInfoScreenIntent(context: Context, gift: ProgressGift, organizationInfo: OrganizationInfo): Intent {
        return if (X_BUILD) {
            GiftActivity.getIntentForGiftProgress(context, gift, organizationInfo)
        } else {
            GiftInfoActivity.createProgressGiftIntent(context, gift, organizationInfo)
        }
    }

    fun getGiftInfoScreenIntent(context: Context, gift: Gift, organizationInfo: OrganizationInfo): Intent {
        return if (X_BUILD) {
            GiftActivity.getIntentForGift(context, gift, organizationInfo)
        } else {
            GiftInfoActivity.createGiftIntent(context, gift, organizationInfo)
        }
    }

    /**
     * With X_BUILD, tab becomes a menu id: PAY gives R.id.tab_pay, PROFILE gives R.id.tab_profile,
     * and null or any other tab falls back to R.id.tab_feed. Without X_BUILD, tab is passed on
     * unchanged, including null.
     */
    fun getMainScreenClearTopIntent(context: Context, tab: BottomTab? = null): Intent {
        return if (X_BUILD) {
            val actTab = when (tab) {
                BottomTab.PAY -> R.id.tab_pay
                BottomTab.PROFILE -> R.id.tab_profile
                else -> {
                    R.id.tab_feed
                }
            }
            ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentClearTop(context, actTab)
        } else {
            com.redmadrobot.evnovel.ui.activity.main.MainActivity.createIntentWithState(context, tab)
        }
    }

    /**
     * Both branches open the same PaymentResultActivity.
     */
    fun getPaymentResultIntent(context: Context, params: PaymentResultParams): Intent {
      return if (X_BUILD) {
          ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity.getIntent(context, params)
      } else {
          ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity.getIntent(context, params)
      }
    }

    /**
     * The com.redmadrobot SplitInviteActivity is written in full because the imported one has the
     * same simple name.
     */
    fun getSplitInviteIntent(context: Context, splitDeepLink: SplitDeepLink): Intent {
        return if (X_BUILD) {
            SplitInviteActivity.getIntent(context, splitDeepLink)
        } else {
            com.redmadrobot.evnovel.ui.activity.split_order.SplitInviteActivity.createIntent(context, splitDeepLink)
        }
    }

    /**
     * The imported ProfileWalletsActivity is the X_BUILD screen. The other build's class is named
     * in full because the two share a simple name.
     */
    fun getProfileWalletsIntent(context: Context): Intent {
        return if (X_BUILD) {
            ProfileWalletsActivity.getIntent(context)
        } else {
            com.redmadrobot.plazius.ui.activity.profile.ProfileWalletsActivity.createIntent(context)
        }
    }

    /**
     * Both builds open the imported EditProfileActivity, which comes from com.redmadrobot.plazius.
     */
    fun getProfileEditIntent(context: Context): Intent {
        return if (X_BUILD) {
            EditProfileActivity.createIntent(context)
        } else {
            EditProfileActivity.createIntent(context)
        }
    }

    /**
     * data and action default to null and are forwarded as given to either screen.
     */
    fun getEnterPhoneScreenIntent(context: Context, data: UnAuthData? = null, action: ExternalAction? = null): Intent {
        return if (X_BUILD) {
            EnterPhoneActivity.getIntent(context, data, action)
        } else {
            AuthorizationActivity.createIntent(context, data, action)
        }
    }

    /**
     * With X_BUILD both Afisha and Evnovel ids open PlaceActivity with the raw id. Otherwise only
     * a Evnovel id is kept; an Afisha id becomes an empty string, and clickSource and extra are
     * dropped.
     */
    fun getPlaceActivityIntent(context: Context, placeId: PlaceId, clickSource: String, extra: String?): Intent {
        // This when has no else branch, so PlaceId must have just these two cases. Adding a new
        // PlaceId case means adding a branch here.
        return if (X_BUILD) {
            when (placeId) {
                is PlaceId.Afisha -> PlaceActivity.getIntent(context, placeId.id, clickSource, extra)
                is PlaceId.Evnovel -> PlaceActivity.getIntent(context, placeId.id, clickSource, extra)
            }
        } else {
           com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity.createIntent(context, (placeId as? PlaceId.Evnovel)?.id.orEmpty())
        }
    }

    /**
     * A plain string id is always treated as a Evnovel place.
     */
    fun getPlaceActivityIntent(context: Context, placeId: String, clickSource: String, extra: String?): Intent {
        // Wraps the string and reuses the PlaceId overload, so the choice of build lives in one
        // place.
        return getPlaceActivityIntent(context, PlaceId.Evnovel(placeId), clickSource, extra)
    }

    /**
     * Opens the main screen with no tab or error message; the other MainActivity methods above add
     * those.
     */
    fun getMainScreenIntent(context: Context): Intent {
        return if (X_BUILD) {
            ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntent(context)
        } else {
            com.redmadrobot.evnovel.ui.activity.main.MainActivity.createIntent(context)
        }
    }

    /**
     * The campaign type is checked before the build flag. A MarketingCampaignStamp goes to a stamp
     * screen, and any other campaign goes to the general campaign screen. clickSource reaches only
     * the X_BUILD screens.
     */
    fun getMarketingCampaignScreenIntent(context: Context, marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, clickSource: String): Intent {
        return if (marketingCampaign is MarketingCampaignStamp) {
            if (X_BUILD) {
                StampsCampaignInfoActivity.newIntent(context, marketingCampaign, organizationInfo, clickSource)
            } else {
                StampsCampaignInfoCardActivity.createIntent(context, marketingCampaign, organizationInfo)
            }
        } else {
            if (X_BUILD) {
                MarketingCampaignActivity.newIntent(context, marketingCampaign, organizationInfo, clickSource)
            } else {
                CampaignInfoActivity.createIntent(context, marketingCampaign, organizationInfo)
            }
        }
    }

    /**
     * push defaults to null and is forwarded unchanged to the history screen of either build.
     */
    fun getHistoryListScreenIntent(context: Context, push: BonusChangedPush? = null): Intent {
        return if (X_BUILD) {
            OrderHistoryListActivity.getIntent(context, push)
        } else {
            HistoryListActivity.createIntent(context, push)
        }
    }

    /**
     * Both screens take the same InformationUrlType key. The com.redmadrobot class is named in
     * full because InformationActivity is imported.
     */
    fun getInformationScreenIntent(context: Context, informationTypeKey: InformationUrlItem.InformationUrlType): Intent {
        return if (X_BUILD) {
            InformationActivity.getIntent(context, informationTypeKey)
        } else {
            com.redmadrobot.plazius.ui.activity.profile.InformationActivity.createIntent(context, informationTypeKey)
        }
    }

    /**
     * Both ReferralActivity classes are named in full, since neither is imported.
     */
    fun getReferralActivityIntent(context: Context, campaignId: String, linkId: String): Intent {
        return if (X_BUILD) {
            ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity.getIntent(context, campaignId, linkId)
        } else {
            com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferralActivity.createIntent(context, campaignId, linkId)
        }
    }

    /**
     * With X_BUILD, info is ignored and PlacesListMapActivity receives CampaignPlacesParams built
     * from the marketing_campaign_places string and the campaign id. Only the other build uses
     * info.
     */
    fun getMarketingCampaignPlacesIntent(context: Context, marketingCampaignId: String, info: OrganizationInfo? = null): Intent {
        return if (X_BUILD) {
            PlacesListMapActivity.getIntent(context, MapParams.CampaignPlacesParams(context.getString(R.string.marketing_campaign_places), marketingCampaignId))
        } else {
            OrganizationsWithSameCampaignsActivity.createIntent(context, marketingCampaignId, info)
        }
    }

    /**
     * Both dialogs are built from the same sum string and returned as DisposableDialog, so callers
     * handle a single type.
     */
    fun getGooglePayTipsConfirmationDialogFragment(sumToPay: String): DisposableDialog {
        return if (X_BUILD) {
            GooglePayTipsConfirmationDialogFragment.newInstance(sumToPay)
        } else {
            GooglePayTipsDialog.newInstance(sumToPay)
        }
    }

}
