package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.GalleryItemType

/**
 * Every field is nullable; the JSON key "created" fills createdAt, and width or height may be
 * missing.
 */
data class NWGalleryItem(
    val type: GalleryItemType?,
    val url: String?,
    val width: Int?,
    val height: Int?,
    val copyright: String?,
    val description: String?,

    @SerializedName("created")
    val createdAt: EvnovelDateTime?
)
