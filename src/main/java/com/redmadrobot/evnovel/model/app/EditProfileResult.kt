/*
 * Carries profile-edit messages; a null list differs from an empty one.
 */
package com.redmadrobot.evnovel.model.app

data class EditProfileResult(
    val messages: List<EditProfileMessage>?,
)
