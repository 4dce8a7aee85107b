package ru.evnovel.guestapp.model

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import java.io.Serializable

/**
 * A photo or video entry; width and height are plain integers with no range check.
 */
data class GalleryItem(
    val type: GalleryItemType,
    val url: String,
    val width: Int,
    val height: Int,
    val copyright: String?,
    val description: String?,
    val createdAt: EvnovelDateTime?
) : Serializable
