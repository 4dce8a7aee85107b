/*
 * One method, handed the Gender value the guest picked.
 */
package ru.evnovel.guestapp.ui.dialog.profile.edit

import com.redmadrobot.plazius.model.enum_to_splitt.Gender

/**
 * A host of [SelectGenderDialog] that is told the chosen gender.
 */
interface SelectGenderCallback {

    fun onGenderSelected(gender: Gender)
}
