/*
 * Pairs an AvatarMethod with an optional description and a drawable id that defaults to zero.
 */
package com.redmadrobot.plazius.model.ui_data.profile

import com.redmadrobot.plazius.model.app.profile.AvatarMethod

data class AvatarTypeData (
    val avatarMethod: AvatarMethod,
    val description: String? = null,
    val drawable: Int = 0
) {

}
