/*
 * Holds one message from a profile edit: its code, type and text.
 */
package com.redmadrobot.evnovel.model.app

data class EditProfileMessage(
    val code: String,
    val type: String,
    val text: String
)
