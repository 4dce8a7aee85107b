package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * The "add a promo code" row of a campaigns list (AddPromocodeDelegate); it carries no data.
 */
object AddPromocodeItem : DisplayableItem
