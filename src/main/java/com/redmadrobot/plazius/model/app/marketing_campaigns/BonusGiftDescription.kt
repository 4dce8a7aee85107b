/*
 * Serializable wrapper that holds a single integer bonus value.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import java.io.Serializable

data class BonusGiftDescription(
    val value: Int
) : Serializable
