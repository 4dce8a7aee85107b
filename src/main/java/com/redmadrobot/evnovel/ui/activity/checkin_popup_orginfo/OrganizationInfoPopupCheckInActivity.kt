/*
 * Shows one organization's check-in options in a popup: its logo and name, four action buttons,
 * and a list of nearby places behind a loading, stub or content state view. The organization
 * arrives serialized in the launching intent and seeds the presenter. The presenter drives the
 * display through showOrganization, showNearbyPlaces, showLoading and showStub, and every click
 * goes back to it. openIntent hands an intent back to the caller as an OK result and finishes.
 */
package com.redmadrobot.evnovel.ui.activity.checkin_popup_orginfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_check_in_popup_org_info.*
import app.checkin3.OrganizationCheckInPresenter
import app.nearby.NearbyPlacesView
import ru.platius.mobile.R
import statusbar.StatusBarStyle
import statusbar.ScrimStyle
import app.rx2.LogoImageTarget
import app.rx2.setVisibleIf

class OrganizationInfoPopupCheckInActivity : BaseActivity(), NearbyPlacesView {

    companion object {
        private const val KEY_ORGANIZATION_INFO = "OrganizationInfoPopupCheckInActivity.key_organization"

        fun createIntent(context: Context,
                         organization: OrganizationInfo): Intent {
            return Intent(context, OrganizationInfoPopupCheckInActivity::class.java).apply {
                putExtra(KEY_ORGANIZATION_INFO, organization)
            }
        }
    }

    /**
     * The cast throws if the extra is missing or holds another type.
     */
    private val organization by lazy { intent.getSerializableExtra(KEY_ORGANIZATION_INFO) as OrganizationInfo }

    val statusBarHelper = StatusBarStyle(ScrimStyle.SolidScrim(R.color.black_87pc))

    lateinit var presenter: OrganizationCheckInPresenter

    fun providePresenter() = OrganizationCheckInPresenter(organization)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarHelper.attach(this)
        setContentView(R.layout.activity_check_in_popup_org_info)

        // These buttons stay clickable even when hidden, because only showOrganization sets their
        // visibility.
        org_info_checkin_rpk_button.setOnSafeClickListener { presenter.onCheckInRpkClick() }
        org_info_checkin_table_button.setOnSafeClickListener { presenter.onCheckInTableClick() }
        org_info_checkin_preorder_button.setOnSafeClickListener { presenter.onPreorderClick() }
        org_info_checkin_delivery_button.setOnSafeClickListener { presenter.onDeliveryClick() }

        checkin_005_checkin_details_close_button.setOnClickListener { presenter.onCloseClick() }
        // The retry action sits on the stub view and asks the presenter to load again.
        view_zero_text_view_action.setOnSafeClickListener { presenter.onRetryClicked() }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper.detach(this)
    }

    override fun showOrganization(organization: OrganizationInfo) {
        // A null logo URL shows the fallback drawable and a failed load shows the error drawable,
        // and both are the same placeholder.
        Glide.with(this)
                .load(organization.logoImageUrl?.value)
                .asBitmap()
                .fallback(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(LogoImageTarget(org_info_checkin_organization_logo,
                        dimenRes = R.dimen.organization_logo_normal))
        checkin_005_checkin_details_title.text = organization.name
        // Each button is shown only when the organization supports that action. For example, an
        // organization that supports only table check-in shows just the table button.
        org_info_checkin_rpk_button.setVisibleIf(organization.isCheckInWithRpkCodeSupported())
        org_info_checkin_table_button.setVisibleIf(organization.isCheckInTableSupported())
        org_info_checkin_preorder_button.setVisibleIf(organization.supportsPreorder())
        org_info_checkin_delivery_button.setVisibleIf(organization.supportsDelivery())
    }

    override fun showNearbyPlaces(places: List<NearbyPlacesListItem>) {
        // Tapping a row sends that row's place to the presenter. The state view then switches to
        // content, so showing the places also ends any loading or stub state.
        checkin_005_nearby.showPlaces(places) {
            presenter.onSwitchPlaceClick(it.place)
        }
        checkin_005_checkin_details_state.showContent()
    }

    override fun showStub() {
        checkin_005_checkin_details_state.showStub()
    }

    override fun showLoading() {
        checkin_005_checkin_details_state.showLoading()
    }

    override fun openIntent(intent: Intent) {
        // The intent becomes the caller's result data and the activity finishes at once.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun close() {
        // Finishes without setting a result, so the caller gets Android's default RESULT_CANCELED.
        finish()
    }
}
