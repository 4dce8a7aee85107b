/*
 * NfcTag data class pairing an organization GUID with a table id.
 */
package com.redmadrobot.evnovel.model.app

data class TableNfcTag(
    val organizationGuid: String,
    val tableId: String
) : NfcTag()
