/*
 * Wraps a list of EarnableBonusesCase values in one immutable data class.
 */
package com.redmadrobot.plazius.model.app.loyalty

import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase

data class LoyaltyResultPreview(
    val earnableBonusesCase: List<EarnableBonusesCase>
)
