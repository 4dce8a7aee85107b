/*
 * Hosts are looked up at tap time, not held, so the sheet keeps no reference to them across
 * re-creation. Each button calls one method and then dismisses the sheet.
 */
package ru.evnovel.guestapp.ui.dialog.chooseimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.platius.mobile.R

/**
 * Bottom sheet that offers to take a photo or to pick one from the gallery, tells every host that listens
 * ([ChooseImageActionsCallback]: the activity, target or parent fragment) which was chosen, and closes.
 */
class ChooseImageActionsDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * No arguments are stored; the sheet needs none.
         */
        fun newInstance(): ChooseImageActionsDialog = ChooseImageActionsDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_choose_image_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.chooseImageCamera).setOnClickListener {
            callbacks().forEach { it.onMakePhotoChosen() }
            dismiss()
        }
        view.findViewById<View>(R.id.chooseImageGallery).setOnClickListener {
            callbacks().forEach { it.onSelectFromGalleryChosen() }
            dismiss()
        }
    }

    /**
     * Looked up in the order activity, target fragment, parent fragment. A fragment that is both
     * target and parent appears twice and is called twice. If no host implements the interface,
     * the tap only closes the sheet.
     */
    private fun callbacks() =
        listOfNotNull<Any>(activity, targetFragment, parentFragment).filterIsInstance<ChooseImageActionsCallback>()
}
