/*
 * A split-order participant row with its title, avatar and enabled flag; the title is tagged as
 * either a name or a phone.
 */
package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo

data class SplitOrderParticipantItem(
    val titleInfo: TitleInfo,
    val avatarInfo: SplitOrderAvatarInfo,
    val isEnabled: Boolean,
) : SplitOrderParticipantListItem() {

    sealed class TitleInfo {
        /**
         * Nullable in both variants, so a row may have no title text.
         */
        abstract val title: String?

        data class Name(override val title: String?) : TitleInfo()
        data class Phone(override val title: String?) : TitleInfo()
    }

}
