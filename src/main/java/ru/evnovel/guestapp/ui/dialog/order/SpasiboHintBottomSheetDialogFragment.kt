/*
 * A bottom sheet showing a hint whose button and close icon both simply dismiss it. Unlike the
 * card sheet, it reports no result to any host.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment

class SpasiboHintBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {

        const val TAG = "SpasiboHintBottomSheetDialogFragment"

        fun newInstance() = SpasiboHintBottomSheetDialogFragment()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.dialog_x_spasibo_hint, null)

        contentView
            .findViewById<MaterialButton>(R.id.spasiboHintButton)
            .setOnClickListener {
                // dismissAllowingStateLoss still dismisses a tap made after the host saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss()
            }

        contentView.findViewById<ImageView>(R.id.spasiboHintClose)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }

        dialog.setContentView(contentView)
    }
}
