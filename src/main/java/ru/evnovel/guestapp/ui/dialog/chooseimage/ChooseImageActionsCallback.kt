/*
 * Two methods, one for each button of the sheet; a tap calls one of them and then the sheet
 * closes.
 */
package ru.evnovel.guestapp.ui.dialog.chooseimage

/**
 * A host of [ChooseImageActionsDialog] that gets the way chosen to add a picture.
 */
interface ChooseImageActionsCallback {

    fun onSelectFromGalleryChosen()

    fun onMakePhotoChosen()
}
