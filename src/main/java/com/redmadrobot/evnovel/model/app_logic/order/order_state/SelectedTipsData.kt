/*
 * Records the chosen tip either as a preset option's position or as a custom sum.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

sealed class SelectedTipsData : Serializable {

    class Predefined(val position: Int) : SelectedTipsData()

    class Custom(val sum: Int) : SelectedTipsData()

}
