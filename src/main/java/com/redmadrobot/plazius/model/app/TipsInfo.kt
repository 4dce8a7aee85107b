/*
 * Serializable tip options with a default variant index and amount bounds.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class TipsInfo(
    val variants: List<TipsVariant>,
    val defaultVariantIndex: Int,
    val maxLimit: Int,
    val minLimit: Int
) : Serializable
