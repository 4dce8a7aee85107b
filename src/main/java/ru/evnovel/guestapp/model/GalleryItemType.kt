package ru.evnovel.guestapp.model

import com.google.gson.annotations.SerializedName

/**
 * Типы объектов галереи
 */
enum class GalleryItemType {
    @SerializedName("photo")
    PHOTO,
    @SerializedName("video")
    VIDEO,
    /**
     * Unlike PHOTO and VIDEO, UNKNOWN carries no SerializedName annotation.
     */
    UNKNOWN
}
