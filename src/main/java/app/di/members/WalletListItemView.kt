/*
 * Shows one wallet card. The view inflates its layout into itself and gets its dependencies
 * injected. bindData then fills in the name, bonuses, expiry, the rank row or the rank-reset
 * warning, cashback and the logo from a WalletListItem. Each bind sets the visibility of the
 * optional rows, so a reused card takes on the new item's state.
 */
package app.di.members

import account.FeatureFlags
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.LogoImageTarget
import app.rx2.buildRankResetWarning
import app.rx2.isNotNull
import app.rx2.isNull
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.WalletListItem
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import javax.inject.Inject
import ru.platius.mobile.R

class WalletListItemView(
    context: Context
) : CardView(context) {
    @Inject internal lateinit var appConfigManager: FeatureFlags
    @Inject internal lateinit var resourceManager: ResourceManager

    /**
     * Inflation must come first because every findViewById call reads the inflated children.
     * Injection fills the lateinit fields that bindData reads.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.profile_wallet_pager_item_list_layout, this, true)
        AppComponentProvider.getController().getDeviceComponent().inject(this)
    }

    /**
     * When the rank needs confirming, the reset warning with the hours left takes the place of the
     * rank and cashback rows.
     */
    private fun bindConfirmation(confirmation: RankConfirmation) = with(confirmation) {
        findViewById<View>(R.id.profile_wallet_rank_warning_text).makeVisible()
        findViewById<TextView>(R.id.profile_wallet_rank_warning_text).text = buildRankResetWarning(context, hoursLeft.value)

        // Hide rank info
        findViewById<View>(R.id.profile_wallet_range_value).makeGone()
        findViewById<View>(R.id.profile_wallet_range).makeGone()
        findViewById<View>(R.id.profile_wallet_cashback_value).makeGone()
        findViewById<View>(R.id.profile_wallet_cashback_title).makeGone()
    }

    private fun bindRank(wallet: Wallet) {
        findViewById<View>(R.id.profile_wallet_rank_warning_text).makeGone()
        setTextOrHide(wallet.currentRankName, findViewById(R.id.profile_wallet_range_value), findViewById(R.id.profile_wallet_range))
        // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros, so 5.0
        // becomes "5" and 12.5 stays "12.5".
        val cashback = context.getString(R.string.item_rank_percent_regex, DecimalFormat("#.##").format(wallet.bonusPercentage))
        setTextOrHide(cashback, findViewById(R.id.profile_wallet_cashback_value), findViewById(R.id.profile_wallet_cashback_title))
    }

    /**
     * The view shows the placeholder while loading and shows the same drawable if loading fails.
     */
    private fun loadLogo(context: Context, url: String?, imageView: ImageView) {
        Glide
                .with(context)
                .load(url ?: "")
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(LogoImageTarget(imageView, R.dimen.organization_logo_big))
    }

    /**
     * Null, empty or whitespace-only text hides the view and its optional label, and the old text
     * is left in place. For example, "  " hides both.
     */
    private fun setTextOrHide(text: CharSequence?, v: TextView, secondView: View? = null) {
        val isHidden = text.isNullOrBlank()
        v.setVisibleIf(!isHidden)
        secondView?.setVisibleIf(!isHidden)
        if (!isHidden) {
            v.text = text
        }
    }

    fun bindData(item: WalletListItem) {
        setTextOrHide(item.wallet.name, findViewById(R.id.profile_wallet_network_or_organization), null)
        findViewById<AppCompatTextView>(R.id.profile_wallet_pager_item_bonuses_text).text = item.bonuses
        findViewById<TextView>(R.id.profile_wallet_pager_item_bonuses_in_rubles_text).text = item.bonusesTitle
        // The bonus amount is white when nothing expires and uses the bonuses colour when there is
        // an expiry.
        val color = if (item.bonusesExpire.isNull) R.color.white else R.color.bonuses_icon_color
        findViewById<AppCompatTextView>(R.id.profile_wallet_pager_item_bonuses_text).setTextColor(resourceManager.getColor(color))

        val expire: AppCompatTextView = findViewById(R.id.profile_wallet_pager_item_expires_text)
        // With no expiry the text is only hidden, not cleared.
        expire.setVisibleOrInvisible(item.bonusesExpire.isNotNull)
        item.bonusesExpire?.let { expire.text = it }
        // If the current rank has a confirmation, the warning is shown. Otherwise the rank and
        // cashback rows are bound.
        item.wallet.currentRank?.confirmation?.let {
            bindConfirmation(it)
        } ?: bindRank(item.wallet)

        // With ranks disabled, cashback is bound again even after bindConfirmation has hidden it.
        if (!appConfigManager.isRanksEnabled()) {
            findViewById<TextView>(R.id.profile_wallet_cashback_value).setVisibleIf(true)
            findViewById<TextView>(R.id.profile_wallet_cashback_title).setVisibleIf(true)
            val cashback = context.getString(R.string.item_rank_percent_regex, DecimalFormat("#.##").format(item.wallet.bonusPercentage))
            setTextOrHide(cashback, findViewById(R.id.profile_wallet_cashback_value), findViewById(R.id.profile_wallet_cashback_title))
        }
        val logoUrlString = item.wallet.logoImageUrl?.value
        val logoView: ImageView = findViewById(R.id.profile_wallet_icon)
        loadLogo(context, logoUrlString, logoView)
    }
}
