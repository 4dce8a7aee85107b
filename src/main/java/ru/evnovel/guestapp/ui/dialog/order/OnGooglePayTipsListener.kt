/*
 * A host implements both methods; neither passes arguments, so only the choice is reported.
 */
package ru.evnovel.guestapp.ui.dialog.order

/**
 * The host of the Google Pay tips dialog: the guest either pays the tips or declines them.
 */
interface OnGooglePayTipsListener {
    fun onConfirmTipsClick()
    fun onCancelTipsClick()
}
