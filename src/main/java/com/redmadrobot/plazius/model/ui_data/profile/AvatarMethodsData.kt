/*
 * Wraps a list of AvatarTypeData entries so they travel as one value.
 */
package com.redmadrobot.plazius.model.ui_data.profile

data class AvatarMethodsData(
    val list: List<AvatarTypeData>
)
