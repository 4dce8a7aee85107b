/*
 * Serializable DisplayableItem that holds a sum, an EvnovelDateTime stored as hoursLeft, and a
 * ResetOnNonConfirmation value, all compared by value.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.ResetOnNonConfirmation
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class RankConfirmation(
    val sum: Int,
    val hoursLeft: EvnovelDateTime,
    val reset: ResetOnNonConfirmation
) : Serializable, DisplayableItem
