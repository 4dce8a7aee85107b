/*
 * Shows the bonus balances for the organization whose id arrives in the intent. The presenter
 * drives the screen through the BonusesInfoView callbacks, and view_state switches between the
 * loading, stub and content states. showData rebuilds the content container in order: the regular
 * balance row first, then one row per coupon, then the help block at the end. Taps on the help
 * header or on a coupon's help icon go to the presenter, and toggleHelpVisibility is the callback
 * that shows or hides the help text. The stub's action view sends retries to the presenter.
 */
package ru.evnovel.guestapp.ui.activity.places.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.clicks.setOnSafeClickListener
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import helpers.ErrorViewHelper
import kotlinx.android.synthetic.main.activity_bonuses_info.*
import kotlinx.android.synthetic.main.view_bonuses_info_help.*
import org.joda.time.DateTime
import ru.platius.mobile.R
import ru.platius.mobile.R.layout
import ru.platius.mobile.R.string
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo
import ru.evnovel.guestapp.presentation.view.places.wallet.BonusesInfoView
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.makeGone
import app.rx2.makeVisible

class BonusesInfoActivity : BaseActivity(), BonusesInfoView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout.activity_bonuses_info)
        initToolbar()
        // This click goes through setOnSafeClickListener rather than a plain listener, and the
        // retry decision is left to the presenter.
        view_zero_text_view_action.setOnSafeClickListener { presenter.onRetryClicked() }
    }

    companion object {
        private const val TAG = "BonusesInfoActivity"

        /**
         * The key is prefixed with TAG so the organization id cannot clash with extras from other
         * screens.
         */
        private const val KEY_BUNDLE_ORGANIZATION_ID = "$TAG.bundle_organization_id"

        fun getIntent(context: Context, organizationId: String) = Intent(
            context,
            BonusesInfoActivity::class.java).apply { putExtra(KEY_BUNDLE_ORGANIZATION_ID, organizationId) }
    }

    override fun showData(regularBalance: Int, coupons: List<PromoBonusInfo>) {
        with(bonuses_info_content_view) {
            // Clearing first means a second showData call replaces the rows instead of appending
            // duplicates after the old help block.
            removeAllViews()
            addView(getRegularBonusView(this, regularBalance))
            coupons.forEach {
                addView(getPromoBonusView(
                    this,
                    it.description,
                    it.balance,
                    it.expireDate,
                    if (it.isExpiresSoon) R.drawable.ic_bonuses_fire_orange else R.drawable.ic_bonuses_fire
                ))
            }
            // The help block is added last so it always sits below the coupons. It must exist
            // before the next lines look up its container and expand icon.
            addHelpView(this)
        }
        // The help text starts collapsed
        bonuses_info_help_container.makeGone()
        // The help icon is found inside the freshly added help view, so its listener is set again
        // on every rebuild.
        bonuses_info_help_expand_icon.setOnClickListener { presenter.onHelpClicked() }
        view_state.showContent()
    }

    /**
     * With attachToRoot true, the inflater adds the help view to parent itself and returns parent,
     * not the new view.
     */
    private fun addHelpView(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.view_bonuses_info_help, parent, true)
    }

    /**
     * The view is inflated with attachToRoot false because showData adds it. Passing parent still
     * lets the layout parameters in the XML apply.
     */
    private fun getPromoBonusView(parent: ViewGroup, description: String, balance: Int, expireDate: DateTime?, expireIcon: Int): View {
        val layout = layoutInflater.inflate(R.layout.view_bonuses_info_promo, parent, false)
        layout.findViewById<TextView>(R.id.bonuses_info_promo_cash_amount).text = getString(string.bonuses_info_promo_amount,
            CurrencyFormatter.format(balance, CurrencyDefaults.defaultCurrency)
        )
        layout.findViewById<TextView>(R.id.bonuses_info_promo_description).text = description
        // A coupon without an expiry date gets empty text rather than a formatted label.
        layout.findViewById<TextView>(R.id.bonuses_info_promo_expire_date).text = if (expireDate != null) getString(string.bonuses_info_promo_expire, expireDate.formatDate()) else ""
        layout.findViewById<ImageView>(R.id.bonuses_info_promo_expire_icon).setImageResource(expireIcon)
        layout.findViewById<AppCompatImageView>(R.id.bonuses_info_promo_help_icon).setOnClickListener { presenter.onHelpExpand() }
        return layout
    }

    /**
     * Formats as a two-digit day, a two-digit month and a four-digit year separated by dots,
     * always in this fixed order whatever the device locale.
     */
    private fun DateTime.formatDate() = DateFormat.format("dd.MM.yyyy", this.toDate())

    private fun getRegularBonusView(parent: ViewGroup, balance: Int): View {
        val layout = layoutInflater.inflate(R.layout.view_bonuses_info_regular, parent, false)
        // The regular row reuses the promo amount view id, with its own string resource wrapped
        // around the formatted balance.
        layout.findViewById<TextView>(R.id.bonuses_info_promo_cash_amount).text = getString(string.bonuses_info_regular_amount,
            CurrencyFormatter.format(balance, CurrencyDefaults.defaultCurrency)
        )
        return layout
    }

    private fun initToolbar() {
        toolbar_title.setText(string.bonuses_info_title)
        view_toolbar_left_icon.apply {
            makeVisible()
            setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Visible shows the collapse arrow on the right of the header and reveals the container
     * through ErrorViewHelper. Hidden restores the expand arrow and hides the container.
     */
    override fun toggleHelpVisibility(visible: Boolean) {
        if (visible) {
            bonuses_info_help_expand_icon.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getDrawable(R.drawable.ic_arrow_collapse), null)
            ErrorViewHelper.showView(bonuses_info_help_container)
        } else {
            bonuses_info_help_expand_icon.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getDrawable(R.drawable.ic_arrow_expand), null)
            ErrorViewHelper.hideView(bonuses_info_help_container)
        }
    }

    override fun showStub() {
        view_state.showStub()
    }

    override fun showLoading() {
        view_state.showLoading()
    }

    /**
     * The MVP library fills this field through the presenters binder before the view callbacks
     * run.
     */
    @InjectPresenter
    internal lateinit var presenter: BonusesInfoPresenter

    @ProvidePresenter
    fun providePresenter(): BonusesInfoPresenter {
        // The extras are force-unwrapped and the value is cast, so the activity must be started
        // from getIntent with a non-null organization id.
        val organizationId = intent.extras!![KEY_BUNDLE_ORGANIZATION_ID] as String
        return BonusesInfoPresenter(organizationId)
    }
}
