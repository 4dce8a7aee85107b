/*
 * Carries a message, images and build version, with the email defaulting to null.
 */
package com.redmadrobot.evnovel.model.app.feedback

data class FeedbackInfo(
    val message: String,
    val email: String? = null,
    val images: List<ImageInfo>,
    val buildVersion: String
)
