/*
 * An NfcTag subtype carrying an organization GUID, table ID and text payload.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.NfcTag

data class PosNfcTag(
    val organizationGuid: String,
    val tableId: String,
    val textData: String
) : NfcTag()
