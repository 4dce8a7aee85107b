/*
 * Data class pairing a user id with a token string.
 */
package com.redmadrobot.plazius.model.app

data class UserIdAndToken(
        val userId: String,
        val token: String
)
