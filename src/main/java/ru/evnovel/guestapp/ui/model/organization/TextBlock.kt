/*
 * Tab block with a title and an optional styled span.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.text.SpannableStringBuilder

data class TextBlock(
    val title: String,
    val span: SpannableStringBuilder? = null
) : PlaceTabData()
