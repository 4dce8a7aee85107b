/*
 * The constant names are what DBOrganizationMapInfo.source stores, so renaming one changes the
 * stored values.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

/**
 * Where a place's data comes from; places are named by an Evnovel id or by an Afisha number.
 */
enum class OrganizationDataSource {
    Evnovel,
    Afisha
}
