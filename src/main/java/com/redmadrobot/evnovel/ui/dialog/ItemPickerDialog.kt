/*
 * Shows a number picker in an AlertDialog for choosing one of the integers passed through
 * newInstance. The change listener keeps the last step's old and new values, and OK forwards them,
 * with a null picker, to each of the activity, target fragment and parent fragment that implements
 * NumberPicker.OnValueChangeListener; Cancel only closes.
 */
package com.redmadrobot.evnovel.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import app.widget2.ThinDividerNumberPicker

class ItemPickerDialog : DisposableDialog() {

    companion object {

        private const val KEY_CURRENT_ITEM_INDEX = "_key_current_item_index"

        private const val KEY_ITEMS = "_key_items"

        private val TAG: String = ItemPickerDialog::class.java.simpleName

        fun getTag(): String = TAG

        fun newInstance(currentItemIndex: Int, items: List<Int>): ItemPickerDialog {
            return ItemPickerDialog().apply {
                this.arguments = Bundle().apply {
                    this.putSerializable(KEY_CURRENT_ITEM_INDEX, currentItemIndex)
                    this.putIntegerArrayList(KEY_ITEMS, ArrayList(items))
                }
            }
        }

    }

    private var oldValue: Int = 0
    private var newValue: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = requireArguments().getIntegerArrayList(KEY_ITEMS)!!
        val currentItemIndex = requireArguments().getInt(KEY_CURRENT_ITEM_INDEX)
        // Both start at the initial item, so pressing OK without scrolling reports that value as
        // both old and new.
        items[currentItemIndex].run { oldValue = this; newValue = this }

        return ThinDividerNumberPicker(requireContext()).apply {
            // With items 3, 4, 5 and index 1 the range is 3..5 starting at 4; displayedValues
            // needs at least maxValue - minValue + 1 labels.
            minValue = items.first()
            maxValue = items.last()
            displayedValues = items.map { it.toString() }.toTypedArray()
            value = items[currentItemIndex]
            setOnValueChangedListener { _, oldV, newV ->
                oldValue = oldV
                // oldValue is the value before the latest step: scrolling from 4 to 5 to 6 reports
                // 5 and 6.
                newValue = newV
            }
        }.let {
            AlertDialog.Builder(context)
                    .setView(it).setNegativeButton(android.R.string.cancel) { _, _ -> }
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        listOfNotNull(activity, this.targetFragment, this.parentFragment)
                                .filterIsInstance<NumberPicker.OnValueChangeListener>()
                                .forEach { it.onValueChange(null, oldValue, newValue) }
                    }
                    .create()
        }
    }

}
