/*
 * User's current rank index and accumulated amount, with an optional confirmation, shown as a list
 * item.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable

data class CurrentRank(val index: Int, val accumulated: Int, val confirmation: RankConfirmation?) : Serializable,
    DisplayableItem
