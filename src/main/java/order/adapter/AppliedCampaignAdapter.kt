/*
 * Binds the marketing campaigns applied to an order into rows of the order_applied_campaign_item
 * layout. The adapter gives ConstantValueAdapter a layout id, a holder factory and a bind step.
 * Each holder looks up its title, description and icon views once, and bind fills them from one
 * MarketingCampaignNotification.
 */
package order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setVisibleIf
import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignNotification
import com.redmadrobot.plazius.model.app.loyalty.PrivilegeType
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import kotlinx.android.synthetic.main.order_applied_campaign_item.view.applied_campaign_description
import kotlinx.android.synthetic.main.order_applied_campaign_item.view.applied_campaign_icon
import kotlinx.android.synthetic.main.order_applied_campaign_item.view.applied_campaign_title
import ru.platius.mobile.R

internal class AppliedCampaignAdapter(items: List<MarketingCampaignNotification>) : ConstantValueAdapter<MarketingCampaignNotification, AppliedCampaignAdapter.AppliedCampaignHolder>(items) {
    override fun getLineResourceId() = R.layout.order_applied_campaign_item

    override fun createHolder(view: View) = AppliedCampaignHolder(view)

    override fun bind(holder: AppliedCampaignHolder, item: MarketingCampaignNotification, position: Int) {
        holder.title.text = item.title
        holder.description.text = item.description
        // The description text is set even when it is null, but the view is shown only for a
        // non-null description, so a row without one displays just the title and icon.
        holder.description.setVisibleIf(item.description != null)
        // Because this when is used as an expression, it must cover every PrivilegeType; BONUSES
        // and UNKNOWN share the bonus icon, so an unrecognised type still gets an image.
        holder.icon.setImageResource(when (item.privilegeType) {
            PrivilegeType.GIFT -> R.drawable.ic_applied_campaign_gift
            PrivilegeType.DISCOUNT -> R.drawable.ic_applied_campaign_discount
            PrivilegeType.STAMPS -> R.drawable.ic_applied_campaign_stamp
            PrivilegeType.BONUSES, PrivilegeType.UNKNOWN -> R.drawable.ic_applied_campaign_bonus
        })
    }

    inner class AppliedCampaignHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.applied_campaign_title
        val description: TextView = view.applied_campaign_description
        val icon: ImageView = view.applied_campaign_icon
    }
}
