/*
 * Bottom sheet offering two gender choices, where a tap closes the sheet and reports Gender.MALE
 * or Gender.FEMALE to its hosts. The click listeners are attached in onViewCreated, after
 * onCreateView has inflated the layout holding both views. Hosts get the value only by
 * implementing SelectGenderCallback.
 */
package ru.evnovel.guestapp.ui.dialog.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment

class SelectGenderDialog : BaseBottomSheetDialogFragment() {

    companion object {

        //Factories

        //Creates a new instance of SelectGenderDialog
        fun newInstance(): SelectGenderDialog {
            // No arguments are set, so the sheet carries no state of its own.
            return SelectGenderDialog()
        }

    }


    //Lifecycle


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.layout_select_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.genderMale)
            .setOnClickListener {
                // The sheet is dismissed before the choice is sent out.
                dismiss()
                val genderMan = Gender.MALE
                // Each of the activity, target fragment and parent fragment that is non-null and
                // implements SelectGenderCallback is notified, and if none does, the tap only
                // closes the sheet.
                listOfNotNull<Any>(activity, targetFragment, parentFragment)
                    .filterIsInstance<SelectGenderCallback>()
                    .forEach { it.onGenderSelected(genderMan) }
            }
        requireView().findViewById<TextView>(R.id.genderFemale)
            .setOnClickListener {
                dismiss()
                val genderWoman = Gender.FEMALE
                listOfNotNull<Any>(activity, targetFragment, parentFragment)
                    .filterIsInstance<SelectGenderCallback>()
                    .forEach { it.onGenderSelected(genderWoman) }
            }
    }


}
