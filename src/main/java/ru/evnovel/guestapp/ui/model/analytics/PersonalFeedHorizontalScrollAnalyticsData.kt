/*
 * Carries the details of one personal feed horizontal scroll: the band, its order number, the
 * scroll direction and the feed start position.
 */
package ru.evnovel.guestapp.ui.model.analytics

import com.redmadrobot.evnovel.model.analytics.Events

data class PersonalFeedHorizontalScrollAnalyticsData(
    val bandId: String?,
    val bandName: String?,
    val bandOrderNumber: Int,
    val direction: Events.PersonalFeedScrollDirection,
    val feedStartPositionId: String?,
    val feedStartPositionName: String,
    val feedStartPositionNumber: Int
)
