/*
 * Wraps the library's date picker so the chosen date reaches whichever hosts implement its
 * OnDateSetListener. The picker counts months from 0 while Joda counts from 1, so newInstance
 * subtracts one on the way in and adds one on the way out. newInstanceInRange builds on
 * newInstance and then applies optional bounds.
 */
package com.redmadrobot.evnovel.ui.dialog

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.joda.time.DateTime
import java.util.Locale

class DatePickerDialogFragment : DatePickerDialog() {

    companion object {

        private val TAG: String = DatePickerDialogFragment::class.java.simpleName

        fun getTag(): String = TAG

        /** [getTag] under the name EditProfileActivity calls. */
        fun tag(): String = TAG

        fun newInstance(dateTime: DateTime?): DatePickerDialogFragment {
            // A null date opens the picker on today; 15 March is passed as month 2, and picking 20
            // April delivers month 4.
            val currentDateTime = dateTime ?: DateTime.now()
            return DatePickerDialogFragment().apply {
                // Each of the activity, target fragment and parent fragment that implements the
                // listener is called; if none does, the date is dropped.
                this.initialize(
                        DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
                            listOfNotNull(activity, targetFragment, parentFragment)
                                    .filterIsInstance<DatePickerDialog.OnDateSetListener>()
                                    .forEach { it.onDateSet(picker, year, monthOfYear + 1, dayOfMonth) }
                        },
                        currentDateTime.year,
                        currentDateTime.monthOfYear - 1,
                        currentDateTime.dayOfMonth)
            }
        }

        fun newInstanceInRange(dateTime: DateTime?, minDateTime: DateTime? = null, maxDateTime: DateTime? = null): DatePickerDialogFragment {
            val timeTimePicker = newInstance(dateTime)
            // Each bound is converted to a Calendar in the default locale; a null bound is
            // skipped.
            minDateTime?.run { timeTimePicker.setMinDate(this.toCalendar(Locale.getDefault())) }
            maxDateTime?.run { timeTimePicker.setMaxDate(this.toCalendar(Locale.getDefault())) }
            return timeTimePicker
        }

    }

    // Listeners get the month 1-based
    override fun setOnDateSetListener(listener: DatePickerDialog.OnDateSetListener?) {
        super.setOnDateSetListener(listener?.let {
            DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
                it.onDateSet(picker, year, monthOfYear + 1, dayOfMonth)
            }
        })
    }
}
