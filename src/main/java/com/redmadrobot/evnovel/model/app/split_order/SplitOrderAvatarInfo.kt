/*
 * Holds what is needed to show one split-order participant's avatar, plus a shared placeholder
 * with no color or image and zero selected dishes.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitOrderAvatarInfo(
    val backgroundColorInt: Int? = null,
    val avatarUrl: String? = null,
    val selectedDishes: Int,
    val participantId: String
) {
    companion object {
        /**
         * Built on first access, then the same instance is returned on every later read.
         */
        val default by lazy {
            SplitOrderAvatarInfo(
                backgroundColorInt = null,
                avatarUrl = null,
                selectedDishes = 0,
                participantId = ""
            )
        }
    }
}
