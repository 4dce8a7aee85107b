/*
 * Serializable detail lists of an organization; each list may be null.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class OrganizationDetailInfo(
    val type: List<String>?,
    val kitchen: List<String>?,
    val child: List<String>?,
) : Serializable
