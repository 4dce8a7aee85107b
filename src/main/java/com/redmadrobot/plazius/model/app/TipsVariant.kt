/*
 * Serializable tip option pairing an order-sum percentage with its tip sum.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class TipsVariant(
    val percentageOfOrderSum: Int,
    val tipsSum: Int
) : Serializable
