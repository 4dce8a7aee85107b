/*
 * Runs the promo-code entry screen. A caller builds the launch intent with getIntent, and
 * providePresenter reads the same extras back to construct the presenter. The library then binds
 * that presenter to the presenter field. The views send throttled clicks and text changes to the
 * presenter. The presenter drives the screen back through the view methods: it toggles the
 * progress view, loads the logo, shows a snackbar, or opens the campaigns list or the error stub.
 * When the campaigns screen returns, the presenter is notified, and leaveScreen turns a list into
 * this activity's result and finishes.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import com.bumptech.glide.Glide
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_enter_promocode.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter
import ru.evnovel.guestapp.presentation.view.promocode.EnterPromocodeView
import app.rx2.LogoImageTarget
import app.rx2.putListExtra
import app.rx2.setVisibleIf
import app.rx2.showInfoSnack2

/**
 * Screen where the user enters a promo-code.
 */
class EnterPromocodeActivity : BaseActivity(), EnterPromocodeView {

    @InjectPresenter
    internal lateinit var presenter: EnterPromocodePresenter

    @ProvidePresenter
    fun providePresenter(): EnterPromocodePresenter {
        // Place info uses a hard cast, so the extra must be present. getIntent always stores one,
        // falling back to a default value. The three IDs use a safe cast and read as null when
        // getIntent skipped them.
        val placeInfo =
            intent.getSerializableExtra(KEY_BUNDLE_PLACE_INFO) as PromocodeCampaignPlaceInfo
        val placeId = intent.getSerializableExtra(KEY_BUNDLE_PLACE_ID) as? String
        val campaignId = intent.getSerializableExtra(KEY_BUNDLE_CAMPAIGN_ID) as? String
        val orderId = intent.getSerializableExtra(KEY_BUNDLE_ORDER_ID) as? String
        return EnterPromocodePresenter(placeInfo, placeId, campaignId, orderId)
    }

    // ----------------------------------------------------------------------------
    // Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_promocode)

        initViews()
    }

    /**
     * Super is not called, so a back press does not finish the activity by itself. Closing goes
     * through the presenter, the same path as the toolbar close icon.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    /**
     * The result code and returned data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the campaigns request is handled, and the presenter always receives an empty
            // list from here.
            ACTIVITY_CODE_PROMOCODE_CAMPAIGNS -> {
                // returned from PromocodeCampaignsActivity
                presenter.onReturnedFromCampaignsListScreen(emptyList())
            }
        }
    }

    // ----------------------------------------------------------------------------
    // Inner methods

    fun initViews() {

        // throttleFirst lets the first click through and drops any others within the next 400 ms,
        // so a quick double tap closes only once.
        safeSubscribe {
            toolbar_left_icon.clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onCloseClicked() }
        }

        safeSubscribe {
            enter_promocode_input.afterTextChangeEvents()
                .subscribe {
                    // The button is enabled only while the input holds non-blank text. For
                    // example, three spaces keep it disabled.
                    enter_promocode_button.isEnabled = !it.editable().isNullOrBlank()
                }
        }

        safeSubscribe {
            // The text is read from the input at click time and passed untrimmed, independent of
            // the text events above.
            enter_promocode_button.clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onSubmitClicked(enter_promocode_input.text.toString()) }
        }
    }

    // ----------------------------------------------------------------------------
    // EnterPromocodeView implementation

    override fun leaveScreen(result: List<String>?) {
        // A null or empty list gives RESULT_CANCELED with no data. Otherwise RESULT_OK carries the
        // list under RESULT_DATA for the screen that started this one.
        if (!result.isNullOrEmpty()) {
            val data = Intent().apply {
                putListExtra(RESULT_DATA, result)
            }
            setResult(Activity.RESULT_OK, data)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        finish()
    }

    override fun setContentInfo(placeInfo: PromocodeCampaignPlaceInfo) {
        // A null logo URL is replaced with an empty string. The placeholder and error use the same
        // drawable, so the place shows one image both while loading and on failure.
        Glide.with(this)
            .load(placeInfo.logoUrl ?: "")
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .dontAnimate()
            .into(LogoImageTarget(enter_promocode_place_logo, R.dimen.organization_logo_normal))
    }

    override fun switchToPromocodeCampaignsScreen(
        promocode: String,
        campaigns: List<PromocodeCampaign>
    ) {
        val intent = PromocodeCampaignsActivity.getIntent(this, promocode, campaigns)
        // Started for a result with the campaigns request code so that onActivityResult can
        // recognise the return.
        startActivityForResult(intent, ACTIVITY_CODE_PROMOCODE_CAMPAIGNS)
    }

    override fun switchToPromocodeErrorStubScreen(promocode: String, errorMessage: String) {
        // Started without a request code, so the stub sends nothing back and this screen stays
        // open beneath it.
        startActivity(EnterPromocodeStubActivity.getIntent(this, promocode, errorMessage))
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        enter_promocode_progress.setVisibleIf(isLoading)
    }

    override fun showErrorSnack(errorMessage: String) {
        showInfoSnack2(this, errorMessage)
    }

    // ----------------------------------------------------------------------------
    // Companion object

    companion object {
        private const val TAG = "EnterPromocodeActivity"
        private const val THROTTLE_DURATION: Long = 400             // for anti multi-click
        private const val ACTIVITY_CODE_PROMOCODE_CAMPAIGNS = 5     // for getting this data from another activity
        /**
         * Each key is prefixed with TAG, keeping these extras apart from ones that use the same
         * suffix under another prefix.
         */
        private const val KEY_BUNDLE_PLACE_INFO =
            "$TAG.key_bundle_place_info"      // for getting bundle argument
        private const val KEY_BUNDLE_PLACE_ID =
            "$TAG.key_bundle_place_id"           // for getting bundle argument
        private const val KEY_BUNDLE_CAMPAIGN_ID =
            "$TAG.key_bundle_campaign_id"     // for getting bundle argument
        private const val KEY_BUNDLE_ORDER_ID =
            "$TAG.key_bundle_order_id"           // for getting bundle argument
        const val RESULT_DATA = "$TAG.key_result_data"               // for getting activity result
        const val REQUEST_CODE = 123

        /**
         * Only non-null IDs are stored, so the missing ones read back as null in providePresenter,
         * while place info is always stored.
         */
        fun getIntent(
            context: Context,
            placeInfo: PromocodeCampaignPlaceInfo = PromocodeCampaignPlaceInfo("", null),
            placeId: String? = null,
            campaignId: String? = null,
            orderId: String? = null
        ): Intent {
            val intent = Intent(context, EnterPromocodeActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PLACE_INFO, placeInfo)
            if (placeId != null) {
                intent.putExtra(KEY_BUNDLE_PLACE_ID, placeId)
            }
            if (campaignId != null) {
                intent.putExtra(KEY_BUNDLE_CAMPAIGN_ID, campaignId)
            }
            if (orderId != null) {
                intent.putExtra(KEY_BUNDLE_ORDER_ID, orderId)
            }
            return intent
        }
    }
}
