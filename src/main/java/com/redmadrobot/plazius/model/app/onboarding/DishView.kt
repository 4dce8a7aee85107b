package com.redmadrobot.plazius.model.app.onboarding

import androidx.annotation.DrawableRes
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * One dish picture of the onboarding carousel (a drawable of R.array.onboarding_dishes_res_ids).
 */
data class DishView(@DrawableRes val imageRes: Int) : DisplayableItem
