/*
 * Pairs an image path with its size and implements java.io.Serializable.
 */
package com.redmadrobot.evnovel.model.app.feedback

import java.io.Serializable

data class ImageInfo(
    val path: String,
    val imageSize: Long
): Serializable
