/*
 * Wraps a list of SupportTypeData entries as a single Serializable value.
 */
package com.redmadrobot.plazius.model.ui_data.profile

import java.io.Serializable

data class SupportListData(
    val list: List<SupportTypeData>
) : Serializable
