/*
 * Binds a fixed list of FeedCampaignAdapterItem entries into a RecyclerView, using each item's
 * layoutId as its view type so that onCreateViewHolder can inflate that layout directly.
 * onBindViewHolder chooses by item kind: campaign entries are filled by fillData, with the
 * organization logo for feed campaigns and without it for cheque promocodes. The "more" and "add"
 * entries only get a title or a click handler. Clicks go to the constructor callbacks: the
 * campaign itself is passed to clickListener, and the nullable activateClickListener is skipped
 * when absent.
 */
package app.feed.campaigns

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import app.rx2.LocalizedDates
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

/**
 * Адаптер ленты акций
 */
class FeedCampaignsAdapter(
        private val campaignsWithOrganizations: List<FeedCampaignAdapterItem>,
        private val showOrganizationLogo: Boolean,
        private val clickListener: (MarketingCampaignWithOrganizationSafe) -> Unit,
        private val clickOnMoreListener: () -> Unit,
        private val activateClickListener: (() -> Unit)? = null
) : RecyclerView.Adapter<BasicViewHolder>() {

    /**
     * Fills one campaign card with its logo, cover image, title, activation controls, duration and
     * click handlers. Every view is looked up by id inside the given item view, so the layout must
     * contain all of these ids.
     */
    private fun fillData(view: View,
                         campaign: MarketingCampaignWithOrganizationSafe,
                         showLogo: Boolean = true) {
        // 1. Логотип организации
        if (showLogo) {
            val imageSafe = campaign.organization.imageUrl
            val logoUrl = imageSafe?.value
            // With showLogo true, the logo is hidden unless showOrganizationLogo is set and the
            // URL is non-null. With showLogo false this block is skipped and the logo view is left
            // as it was.
            if (!showOrganizationLogo || logoUrl == null) {
                view.findViewById<ImageView>(R.id.item_feed_campaigns_pager_image_organization).makeGone()
            } else {
                view.findViewById<ImageView>(R.id.item_feed_campaigns_pager_image_organization).makeVisible()
                Glide.with(view.context)
                        .load(logoUrl)
                        .asBitmap()
                        .into(LogoImageTarget(
                                view.findViewById(R.id.item_feed_campaigns_pager_image_organization),
                                R.dimen.organization_logo_normal
                        ))
            }
        }
        // 2 Обложка карточки
        val image = campaign.marketingCampaign.imageUrl
                ?.let { it.value ?: return@let null }
                ?.let { url ->
                    Glide.with(view.context)
                            .load(url)
                            .error(R.drawable.campaigns_no_photo_placeholder)
                            .placeholder(R.drawable.campaigns_no_photo_placeholder)
                            .into(view.findViewById<ImageView>(R.id.item_feed_campaigns_pager_image_campaign))
                }
        // The chain above yields null only when imageUrl or its value is null, because Glide's
        // into returns a target otherwise. So a card without a URL gets the placeholder directly,
        // while a failed load falls back to the same drawable through error.
        if (image == null) {
            setPlaceholderImage(view)
        }

        // 3. Заголовок
        view.findViewById<TextView>(R.id.campaigns_title).text = campaign.marketingCampaign.name

        val activatableCampaignDescriptor = campaign.marketingCampaign.activatableCampaignDescriptor
        // Without an activatable descriptor, the activate button, activated label and date are all
        // hidden. With one, exactly one of the button and the label is shown depending on
        // activated, and the date line is always shown.
        if (activatableCampaignDescriptor == null) {
            view.findViewById<TextView>(R.id.campaigns_activate_button).makeGone()
            view.findViewById<TextView>(R.id.campaigns_activated).makeGone()
            view.findViewById<TextView>(R.id.campaigns_date).makeGone()
        } else {
            // active info
            view.findViewById<TextView>(R.id.campaigns_activate_button).setVisibleIf(!activatableCampaignDescriptor.activated)
            view.findViewById<TextView>(R.id.campaigns_activated).setVisibleIf(activatableCampaignDescriptor.activated)

            // campaign duration
            view.findViewById<TextView>(R.id.campaigns_date).apply {
                // The from date supplies the day, month and year, and both format templates take
                // them in the order year, month name, day.
                val (day, month, year) = campaign.marketingCampaign.from.value.let { Triple(it.dayOfMonth, it.monthOfYear, it.year) }
                // The text is the from part, a space, then the to part. When to or its value is
                // null the to part is an empty string, so the text ends with a trailing space.
                val start = StringBuilder()
                        .append(String.format(context.getString(R.string.stamps_duration_template_from), year, LocalizedDates.getMonthName(month), day))
                        .append(" ")
                        .append(campaign.marketingCampaign.to?.value?.let {
                            val (endDay, endMonth, endYear) = Triple(it.dayOfMonth, it.monthOfYear, it.year)
                            String.format(context.getString(R.string.stamps_duration_template_to), endYear, LocalizedDates.getMonthName(endMonth), endDay)
                        }.orEmpty())
                        .toString()
                text = start
            }.makeVisible()
        }

        // Кнопка активации акции
        view.findViewById<TextView>(R.id.campaigns_activate_button).setOnClickListener { onActivateClick(it) }

        // 4. Клик
        view.setOnClickListener { onCampaignClick(campaign, it) }
    }

    private fun setPlaceholderImage(view: View) {
        view.findViewById<ImageView>(R.id.item_feed_campaigns_pager_image_campaign).setImageResource(R.drawable.campaigns_no_photo_placeholder)
    }

    /**
     * Does nothing when no activateClickListener was supplied.
     */
    private fun onActivateClick(view: View) {
        activateClickListener?.invoke()
    }

    /**
     * Passes the campaign that was captured when the card was filled.
     */
    private fun onCampaignClick(campaign: MarketingCampaignWithOrganizationSafe, view: View) {
        clickListener.invoke(campaign)
    }

    private fun onMoreClick(view: View) {
        clickOnMoreListener.invoke()
    }

    /**
     * The add-promocode tile reuses the same callback as the "more" tile.
     */
    private fun onPromocodeAddClick(view: View) {
        clickOnMoreListener.invoke()
    }


    /**
     * Like onActivateClick, this does nothing when activateClickListener is null.
     */
    private fun onPromocodesListAddClick(view: View) {
        activateClickListener?.invoke()
    }

    override fun getItemCount(): Int = campaignsWithOrganizations.size

    /**
     * The view type is a layout resource id, so items with equal layoutId share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = campaignsWithOrganizations[position].layoutId

    override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
        val item = campaignsWithOrganizations[position]
        // Item kinds not listed here are bound with no view changes.
        when (item) {
            is FeedCampaignAdapterItem.FeedItemCampaignElement -> {
                fillData(holder.itemView, item.data)
            }
            is FeedCampaignAdapterItem.ChequeItemPromocodeElement -> {
                // Cheque promocode items are filled like campaigns but skip the logo step.
                fillData(holder.itemView, item.data, false)
            }
            is FeedCampaignAdapterItem.FeedItemCampaignMore -> {
                // item.title is a string resource id, resolved through the item view's context.
                holder.itemView.findViewById<TextView>(R.id.campaigns_more_title).text = holder.itemView.context.getString(item.title)
                holder.rootView.setOnClickListener { onMoreClick(it) }
            }
            is FeedCampaignAdapterItem.ChequeItemPromocodeAdd -> {
                holder.rootView.setOnClickListener { onPromocodeAddClick(it) }
            }
            is FeedCampaignAdapterItem.PromocodesListItemAdd -> {
                holder.rootView.setOnClickListener { onPromocodesListAddClick(it) }
            }
        }
    }

    /**
     * layoutId is the value returned by getItemViewType. Inflating against the parent without
     * attaching gives the item the RecyclerView's layout params and leaves adding it to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): BasicViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
        return BasicViewHolder(itemView)
    }
}
