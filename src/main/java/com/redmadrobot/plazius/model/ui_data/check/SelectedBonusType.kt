/*
 * Serializable value for a chosen bonus payment type, its checked flag and its maximum bonus
 * limit.
 */
package com.redmadrobot.plazius.model.ui_data.check

import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

import java.io.Serializable

data class SelectedBonusType(
    val type: PaymentTypeCode?,
    val isChecked: Boolean,
    val bonusMaxLimit: Int
) : Serializable {
    companion object {
        /**
         * The empty choice: no type, unchecked, with a zero limit.
         */
        val nothing = SelectedBonusType(null, false, 0)
    }
}
