/*
 * Immutable value holding a feedback message together with contact, device, platform and build
 * details and attached images.
 */
package com.redmadrobot.evnovel.model.app.feedback

data class Feedback(
    val feedbackId: String,
    val phone: String,
    val email: String?,
    val deviceModel: String,
    val platform: String,
    val platformVersion: String,
    val versionName: String,
    val message: String,
    val images: List<ImageInfo>,
)
