/*
 * A list item for a campaign gift, combining stamp and gift counts and the gift name with the
 * MarketingCampaign it belongs to. giftUrl stays private.
 */
package items

import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class MarketingGiftItem(val stampsCount: Int,
                        val giftCount: Int,
                        val giftName: String,
                        private val giftUrl: String,
                        val campaign: MarketingCampaign,
) : DisplayableItem
