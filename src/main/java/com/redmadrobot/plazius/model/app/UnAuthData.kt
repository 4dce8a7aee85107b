/*
 * Serializable holder of a message that may be null.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class UnAuthData(
        val message: String?
) : Serializable
