/*
 * Shows a dialog fragment that lists every Gender value with the current one preselected, and
 * reports the confirmed choice. newInstance stores the current gender in the arguments.
 * onViewCreated reads it back, builds a GenderAdapter over Gender.values() and wires the two
 * buttons. On confirm, the adapter's selected position is mapped back to a Gender and passed to
 * the hosting context if it implements GenderDialogListener, and then the dialog is dismissed.
 */
package ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.adapter.GenderAdapter
import app.rx2.getArgs
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class GenderDialog : DisposableDialog() {

    companion object Factory {

        /**
         * The gender travels as a Serializable argument so it survives re-creation of the
         * fragment. The key must match the one read in onViewCreated.
         */
        fun newInstance(currentGender: Gender): GenderDialog {
            return GenderDialog().apply {
                val args = Bundle()
                args.putSerializable("GenderDialog_key_current_gender", currentGender)
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before any content is set, which is why the title is removed
        // here and not in onViewCreated.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_gender_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gender = getArgs().get("GenderDialog_key_current_gender") as? Gender

        // The adapter gets the position to preselect. A missing or wrong-typed argument falls back
        // to 0, the first Gender value. The ordinal equals the position only because the list is
        // Gender.values() in declaration order.
        val genderAdapter = GenderAdapter(Gender.values().toList(), gender?.ordinal ?: 0)
        val genderList = view.findViewById<RecyclerView>(R.id.genderList)
        genderList.apply {
            adapter = genderAdapter
            layoutManager = LinearLayoutManager(this@GenderDialog.context)
        }
        genderAdapter.notifyDataSetChanged()
        view.findViewById<Button>(R.id.buttonLeft).setOnClickListener { onCancelClicked(this, it) }
        view.findViewById<Button>(R.id.buttonRight).setOnClickListener { onConfirmClicked(this, genderAdapter, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCancelClicked(dialog: GenderDialog, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(dialog: GenderDialog, genderAdapter: GenderAdapter, view: View) {
        val activity = context

        val listener: GenderDialogListener? = if (activity is GenderDialogListener) {
            activity
        } else {
            null
        }

        // Only the context is checked for the listener, not a parent or target fragment. With no
        // listener the choice is dropped, but the dialog still closes. selectedPosition must stay
        // within Gender.values(), or this index throws.
        listener?.onGenderSelected(Gender.values()[genderAdapter.selectedPosition])
        dialog.dismiss()
    }

    interface GenderDialogListener {

        fun onGenderSelected(gender: Gender)
    }
}
