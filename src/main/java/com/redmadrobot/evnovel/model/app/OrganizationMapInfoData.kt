/*
 * Wraps the organizations shown on the map in one value.
 */
package com.redmadrobot.evnovel.model.app

data class OrganizationMapInfoData(
    val data: List<OrganizationMapInfo>
)
