/*
 * Three serializable cases: two carry the selected bonus type and the third carries nothing. None
 * of them is a data class, so instances compare by identity.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import java.io.Serializable

sealed class ManageBonusesState : Serializable {
    class OnlyBonuses(val selectedBonusType: SelectedBonusType) : ManageBonusesState()
    class HasBonuses(val selectedBonusType: SelectedBonusType) : ManageBonusesState()
    class WithoutBonuses : ManageBonusesState()
}
