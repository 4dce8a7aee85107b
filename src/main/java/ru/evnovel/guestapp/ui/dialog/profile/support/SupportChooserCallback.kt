/*
 * One method, given the SupportTypeData the guest picked; the host acts on it.
 */
package ru.evnovel.guestapp.ui.dialog.profile.support

import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData

/**
 * A host of [SupportChooserDialog] that is told the chosen support channel.
 */
interface SupportChooserCallback {

    fun onSupportTypeSelected(type: SupportTypeData)
}
