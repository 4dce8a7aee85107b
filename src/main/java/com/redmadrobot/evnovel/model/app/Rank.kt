/*
 * Serializable rank: optional name, bonus percentage, accumulation threshold and index.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class Rank(
    val rankName: String?,
    val bonusPercentage: Double,
    val accumulateToAchieve: Int,
    val index: Int
) : Serializable
