/*
 * Sealed base holding the resource ids and tags for a service info item; it is Serializable, so it
 * can go through Java serialization.
 */
package ru.evnovel.guestapp.ui.model.feed

import java.io.Serializable

sealed class ServiceFilterInfoItem(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val centralImageRes: Int,
    val buttonTextRes: Int,
    val tags: Set<Int>
) : Serializable
