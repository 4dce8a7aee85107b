package ru.evnovel.guestapp.model

import d7.c_2

/**
 * Типы объектов галереи
 */
enum class GalleryItemType {
    @c_2("photo")
    PHOTO,
    @c_2("video")
    VIDEO,
    /**
     * Unlike PHOTO and VIDEO, UNKNOWN carries no c_2 annotation.
     */
    UNKNOWN
}
