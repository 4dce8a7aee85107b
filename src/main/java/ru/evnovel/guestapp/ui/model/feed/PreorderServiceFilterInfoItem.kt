/*
 * Fixes the preorder icon, title, description, central image and button text resources of a
 * ServiceFilterInfoItem, so only the tags come from the caller.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class PreorderServiceFilterInfoItem(
    tags: Set<Int>
) : ServiceFilterInfoItem(
    R.drawable.ic_feed_service_preorder,
    R.string.service_info_preorder_title,
    R.string.service_info_preorder_description,
    R.drawable.img_service_info_preorder_central,
    R.string.service_info_preorder_button_text,
    tags
)
