/*
 * Holds header values for a place screen; working hours, cover, cost rate, availability and rating
 * are nullable and may be absent.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.text.SpannableStringBuilder
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.place.WorkingHoursInfo

data class PlaceHeaderData(
    val title: String,
    val workingHoursInfo: WorkingHoursInfo?,
    val coverUrl: String?,
    val photos: List<GalleryItem>,
    val costRate: SpannableStringBuilder?,
    val availability: PlaceAvailabilityData?,
    val rating: Double?
)
