/*
 * Draws one wallet as a rounded, raised card whose layout is inflated once at construction and
 * filled by bindData from a WalletListItem. bindData hands each part of the item to its own
 * private binder: title and place type, bonuses, rank and percent, rank confirmation, and the
 * header and logo images. Each binder looks up its views by id on every call and overwrites them,
 * so the same view can be rebound for another item. No state is kept between binds.
 */
package ru.evnovel.guestapp.ui.view.profile.wallets

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.rx2.DimenUtils
import helpers.HoursLeftFormatter
import app.rx2.LogoImageTarget
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.WalletListItem
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import ru.platius.mobile.R
import ru.evnovel.guestapp.utils.loadImage

class ProfileWalletPagerItemListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                               defStyleAttr: Int = 0) : CardView(context,
    attrs, defStyleAttr) {
  init {
    radius = CARD_RADIUS
    cardElevation = CARD_ELEVATION
    LayoutInflater.from(context).inflate(R.layout.item_profile_wallet_layout, this, true)
    // The color filter stays on the header view, so every image later loaded into it by
    // bindWalletImage is drawn with the black_40pc color laid over it.
    findViewById<AppCompatImageView>(R.id.wallet_header_image).setColorFilter(ContextCompat.getColor(context, R.color.black_40pc), PorterDuff.Mode.SRC_OVER)
  }

  private fun bindBonuses(bonusesTitle: String?, bonuses: CharSequence?) {
    findViewById<TextView>(R.id.wallet_info_bonuses).text = bonuses
    findViewById<TextView>(R.id.wallet_info_bonuses_title).text = bonusesTitle
  }

  private fun bindConfirmation(confirmation: RankConfirmation?) {
    val label = if (confirmation != null) {
      // With a rank confirmation pending, the status shows the formatted hours left; without one
      // it shows the fixed rank label.
      HoursLeftFormatter.format(context, confirmation.hoursLeft.value)
    } else {
      context.getString(R.string.profile_wallet_info_label_rank)
    }
    findViewById<TextView>(R.id.wallet_rank_status).text = label
  }

  private fun bindRank(wallet: Wallet) {
    findViewById<TextView>(R.id.wallet_rank_name).text = wallet.currentRankName

    // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros, so 5.0 becomes
    // "5", 12.5 stays "12.5" and 3.14159 becomes "3.14", before being put into the
    // item_rank_percent_regex string.
    val percentage = context.getString(R.string.item_rank_percent_regex, DecimalFormat("#.##")
        .format(wallet.bonusPercentage))
    findViewById<TextView>(R.id.wallet_bonus_percent).text = percentage
  }

  private fun bindTitle(item: WalletListItem) {
    findViewById<TextView>(R.id.wallet_place_type).text = getPlaceTypeString(item)

    // A network name wins over the wallet's own name; getPlaceTypeString makes the same network
    // check, so the type label and the title always agree.
    val title = item.network?.name ?: item.wallet.name
    findViewById<TextView>(R.id.wallet_place_name).text = title
  }

  private fun bindWalletImage(promoImageUrl: String?, wallet: Wallet) {
    findViewById<AppCompatImageView>(R.id.wallet_header_image).loadImage(promoImageUrl, R.drawable.img_wallet_placeholder)
    // The logo goes through LogoImageTarget with the normal organization logo size and the large
    // place placeholder.
    val logoTarget = LogoImageTarget(findViewById<CircleImageView>(R.id.wallet_place_icon), R.dimen.organization_logo_normal_x)
    logoTarget.loadImage(wallet.logoImageUrl?.value, R.drawable.placeholder_place_large)
  }

  private fun getPlaceTypeString(item: WalletListItem): String {
    return context.getString(if (item.network != null) {
      R.string.profile_wallet_info_label_place
    } else {
      R.string.profile_wallets_label
    })
  }

  fun bindData(item: WalletListItem) {
    bindTitle(item)
    bindBonuses(item.bonusesTitle, item.bonuses)
    bindRank(item.wallet)
    bindConfirmation(item.wallet.currentRank?.confirmation)
    // The header image comes from the nearby organization's promo image, not from the wallet
    // itself.
    bindWalletImage(item.nearbyOrganization.promoImageUrl?.value, item.wallet)
  }

  companion object {
    /**
     * Both values are converted from dp once, when the companion object is first used.
     */
    private val CARD_RADIUS = DimenUtils.dp(14).toFloat()
    private val CARD_ELEVATION = DimenUtils.dp(4).toFloat()
  }
}
