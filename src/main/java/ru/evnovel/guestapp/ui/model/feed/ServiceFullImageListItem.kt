/*
 * Sealed ServiceListItem holding a title string resource, a background drawable and a url.
 */
package ru.evnovel.guestapp.ui.model.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class ServiceFullImageListItem(
    @StringRes
    val titleRes: Int,
    @DrawableRes
    val backgroundRes: Int,
    val url: String
) : ServiceListItem()
