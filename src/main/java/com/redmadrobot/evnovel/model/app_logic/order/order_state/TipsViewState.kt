/*
 * Serializable display state of the tips block: available, unavailable with an id, or gone.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

sealed class TipsViewState : Serializable {
    object Available : TipsViewState()
    data class Unavailable(
        val id: Int
    ) : TipsViewState()
    object Gone : TipsViewState()
}
