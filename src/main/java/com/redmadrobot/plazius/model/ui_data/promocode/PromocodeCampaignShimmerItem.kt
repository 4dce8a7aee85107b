package com.redmadrobot.plazius.model.ui_data.promocode

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * A promo code campaign row shown while the campaigns load.
 */
class PromocodeCampaignShimmerItem : DisplayableItem
