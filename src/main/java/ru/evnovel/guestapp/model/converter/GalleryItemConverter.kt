/*
 * Builds GalleryItem values from network gallery records, either one at a time or as a list.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.model.network.NWGalleryItem

object GalleryItemConverter {

    fun fromNetwork(source: NWGalleryItem): GalleryItem =
            GalleryItem(
                    type = source.type ?: GalleryItemType.UNKNOWN,
                    url = source.url.getOrDie("NWGalleryItem.url"),
                    width = source.width.getOrDie("NWGalleryItem.width"),
                    height = source.height.getOrDie("NWGalleryItem.height"),
                    copyright = source.copyright,
                    description = source.description,
                    createdAt = source.createdAt
            )

    /**
     * Unlike the other list converters here, this takes a non-null list and has no empty-list
     * fallback.
     */
    fun fromNetworkList(list: List<NWGalleryItem>): List<GalleryItem> =
            list.map { fromNetwork(it) }
}
