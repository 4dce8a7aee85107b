/*
 * Shows an about screen for one organization, read from the launch intent that createIntent
 * builds. onCreate sets the layout, then fills it once in a fixed order: toolbar, supported
 * features, working hours and website, description, detail categories, and social links. Sections
 * with no data are hidden, and lists are rendered by inflating item views into containers. A
 * website tap goes through the injected SitePresenter rather than opening directly, while
 * openWebsite, the SiteView callback, records the site view and opens the link in an external app.
 */
package com.redmadrobot.evnovel.ui.activity.places.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.SocialNetworkType
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView

import app.base.SitePresenter

import kotlinx.android.synthetic.main.activity_organization_about_layout.*

import app.rx2.asEncoded
import app.rx2.getDrawableRes
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.openInExternalApp
import app.rx2.setVisibleIf

import ru.platius.mobile.R

import app.base.SiteView
import app.rx2.showErrorSnackbar
import com.arellomobile.mvp.presenter.InjectPresenter

class OrganizationAboutActivity : BaseActivity(), SiteView {

    /**
     * Read on first access, which is in bindSupportFeatures during onCreate. The `!!` and cast
     * throw if the activity was started without extras or with another value under the key, so
     * launch it through createIntent.
     */
    private val organizationInfo: OrganizationInfo by lazy {
        intent.extras!![EXTRA_ORGANIZATION] as OrganizationInfo
    }

    @InjectPresenter
    lateinit var presenter: SitePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the bind calls, because the synthetic view properties they use are
        // looked up in this content layout.
        setContentView(R.layout.activity_organization_about_layout)
        initToolbar()
        bindSupportFeatures()
        bindWorkingHours()
        bindDescription()
        bindDetailInfo()
        bindSocialNetworks()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Each entry gets its own line, so ["Mon-Fri 9-18", "Sat 10-16"] shows as two lines, and an
     * empty list hides the whole group. The website row is bound here too and is hidden when the
     * website is null.
     */
    private fun bindWorkingHours() {
        val hours = organizationInfo.formattedWorkingHours

        organizationWorkingGroup.text = hours.joinToString("\n")
        activity_organization_about_work_hours_group.setVisibleIf(hours.isNotEmpty())

        val url = organizationInfo.website
        if (url != null) {
            organizationUrlGroup.text = url.value
            organizationUrlGroup.setOnClickListener { onWebsiteClick(url, it) }
        } else {
            hideSiteUrlGroup()
        }
    }

    /**
     * Hands only the raw string to the presenter, and no navigation happens here.
     */
    private fun onWebsiteClick(url: Url, view: View) {
        presenter.openUrl(url.value)
    }

    /**
     * Tracks the view for this organization first, then encodes and parses the URL. The trailing
     * lambda shows the cannot-open message as a snackbar.
     */
    override fun openWebsite(url: String) {
        presenter.trackSiteView(organizationInfo)

        val uri = Uri.parse(url.asEncoded())
        openInExternalApp(uri) { showError(getString(R.string.error_cannot_open_website)) }
    }

    private fun hideSiteUrlGroup() {
        activity_organization_about_layout_site_url_group.makeGone()
    }

    /**
     * Only null hides the view, so an empty description still keeps it visible.
     */
    private fun bindDescription() {
        val description = organizationInfo.description

        if (description != null) {
            activity_organization_about_layout_description.text = description
        } else {
            hideDescription()
        }
    }

    private fun hideDescription() {
        activity_organization_about_layout_description.makeGone()
    }

    private fun bindDetailInfo() {
        val detailInfo = organizationInfo.detailInfo

        // `isEmpty() == false` is true only for a non-null, non-empty list. A null detailInfo or
        // list gives `null == false`, which is false, so that group is hidden.
        val hasType = detailInfo?.type?.isEmpty() == false
        val hasKitchen = detailInfo?.kitchen?.isEmpty() == false
        val hasChild = detailInfo?.child?.isEmpty() == false

        activity_organization_about_layout_type_group.setVisibleIf(hasType)
        activity_organization_about_layout_kitchen_group.setVisibleIf(hasKitchen)
        activity_organization_about_layout_child_group.setVisibleIf(hasChild)

        // joinToString uses its default ", " separator, so ["Cafe", "Bar"] becomes "Cafe, Bar".
        // The text is null when the data is absent, but that group is already hidden.
        typeSubheader.text = detailInfo?.type?.joinToString()
        kitchenSubheader.text = detailInfo?.kitchen?.joinToString()
        childSubheader.text = detailInfo?.child?.joinToString()
    }

    private fun bindSocialNetworks() {
        val socialNetworks = organizationInfo.socialNetworks

        // Null or empty leaves the container exactly as the layout defines it.
        if (socialNetworks.isNullOrEmpty()) return

        val container = organizationSocialContainer

        for (network in socialNetworks) {
            // Inflated with attachToRoot false and then added by hand, so the container's layout
            // params apply without attaching twice.
            val view = LayoutInflater
                .from(this)
                .inflate(R.layout.layout_organization_about_social_item, container, false)
                    as LinearLayout

            // As a when expression with no else, it must cover every SocialNetworkType constant,
            // so adding one stops compilation until it is mapped here.
            @StringRes val networkNameId = when (network.type) {
                SocialNetworkType.FB        -> R.string.organization_about_social_fb
                SocialNetworkType.VK        -> R.string.organization_about_social_vk
                SocialNetworkType.INSTAGRAM -> R.string.organization_about_social_instagram
                SocialNetworkType.OK        -> R.string.organization_about_social_ok
            }

            val networkName = getString(networkNameId)
            view.findViewById<TextView>(R.id.socialItemName).text = networkName

            // The URI is built once per item at bind time and captured by the click listener.
            val linkUri = Uri.parse(network.url.asEncoded())
            view.setOnClickListener { onSocialNetworkClick(linkUri, it) }

            container.addView(view)
        }
    }

    private fun onSocialNetworkClick(uri: Uri, view: View) {
        openInExternalApp(uri) { showError(getString(R.string.error_cannot_open_website)) }
    }

    /**
     * Bind dynamically support features
     */
    private fun bindSupportFeatures() {
        val gridView = supportFeaturesGrid

        val inflater = LayoutInflater.from(this)

        // Only these three codes get a tile, and they keep the order they have in
        // supportedFeatures.
        organizationInfo
            .supportedFeatures
            .filter {
                it == OrganizationFeatureCode.MOBILE_PAYMENT_CARD ||
                        it == OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS ||
                        it == OrganizationFeatureCode.LOYALTY_EVNOVEL
            }
            .forEach { featureCode ->
                val view =
                    inflater.inflate(
                        R.layout.activity_organization_about_layout_support_feature_item,
                        gridView,
                        false
                    ) as TextView

                val (iconRes, featureTitleStr) = when (featureCode) {
                    OrganizationFeatureCode.MOBILE_PAYMENT_CARD ->
                        Pair(
                            getDrawableRes(R.drawable.ic_organization_support_card),
                            getString(R.string.organization_about_feature_payment_card)
                        )
                    // This branch and the loyalty branch share the tips icon.
                    OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS ->
                        Pair(
                            getDrawableRes(R.drawable.ic_organization_support_tips),
                            getString(R.string.organization_about_feature_payment_cash)
                        )
                    OrganizationFeatureCode.LOYALTY_EVNOVEL ->
                        Pair(
                            getDrawableRes(R.drawable.ic_organization_support_tips),
                            getString(R.string.organization_about_feature_loyalty)
                        )
                    else ->
                        Pair(
                            getDrawableRes(R.drawable.ic_organization_support_tips),
                            getString(R.string.organization_about_feature_loyalty)
                        )
                }

                with(view) {
                    // The arguments go left, top, right, bottom, so the icon sits left of the
                    // title with nothing on the other sides.
                    setCompoundDrawablesWithIntrinsicBounds(iconRes, null, null, null)
                    text = featureTitleStr
                }

                gridView.addView(view)
            }
    }

    private fun initToolbar() {
        val toolbar = organizationToolbar

        // The left icon is made visible and reused as the back button, which calls onBackPressed.
        toolbar.findViewById<RippleImageView>(R.id.view_toolbar_left_icon).makeVisible()
        toolbar.findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener { onBackClick(it) }
    }

    /**
     * Public so both the open-website failure path and the social-link failure path can report
     * through one snackbar.
     */
    fun showError(message: String) {
        showErrorSnackbar(this, message)
    }

    companion object {
        /**
         * The key is prefixed with the class name so it cannot clash with other extras.
         */
        private const val EXTRA_ORGANIZATION = "OrganizationAboutActivity.organization"

        /**
         * Stores the organization under the key that the lazy organizationInfo reads back.
         */
        fun createIntent(context: Context, organizationInfo: OrganizationInfo) =
            Intent(context, OrganizationAboutActivity::class.java)
                .putExtra(EXTRA_ORGANIZATION, organizationInfo)
    }
}
