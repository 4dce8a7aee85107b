/*
 * Split participant data: phone is required, while name and image URL may be null.
 */
package com.redmadrobot.plazius.model.app.split_order

data class SplitUserInfo(
    val id: String,
    val name: String?,
    val phone: String,
    val imageUrl: String?,
    val isCurrentUser: Boolean = false,
)
