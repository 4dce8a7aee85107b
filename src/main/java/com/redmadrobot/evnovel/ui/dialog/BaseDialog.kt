/*
 * Base for dialogs that share one layout: subclasses override the open properties and
 * initAdditionalFields, and onViewCreated fills the inflated layout from them. Title and
 * description views are made visible only when a value is supplied, and buttons are inflated one
 * per list entry into the vertical or the horizontal container, each click invoking that button's
 * onClick.
 */
package com.redmadrobot.evnovel.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.dialog2.DialogButton
import ru.platius.mobile.R

abstract class BaseDialog: DisposableDialog() {

    /**
     * Null leaves the matching view as inflated; the other text properties follow the same rule.
     */
    @StringRes protected open val titleId: Int? = null
    protected open val title: String? = null
    @StringRes protected open val descriptionId: Int? = null
    protected open val description: String? = null
    protected open val buttons: List<DialogButton> = emptyList()
    protected open val isButtonsVertical: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_base, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleId?.let {
            requireView().findViewById<TextView>(R.id.dialog_title).run {
                visibility = View.VISIBLE
                setText(it)
            }
        }
        // Runs after titleId, so when a subclass sets both, the string replaces the resource text;
        // description follows the same order below.
        title?.let {
            requireView().findViewById<TextView>(R.id.dialog_title).run {
                visibility = View.VISIBLE
                text = it
            }
        }
        descriptionId?.let {
            requireView().findViewById<TextView>(R.id.dialog_description).run {
                visibility = View.VISIBLE
                setText(it)
            }
        }
        description?.let {
            requireView().findViewById<TextView>(R.id.dialog_description).run {
                visibility = View.VISIBLE
                text = it
            }
        }
        // Subclasses add their own views here, before the buttons are added.
        requireView().findViewById<LinearLayout>(R.id.additional_fields).let { initAdditionalFields(it) }

        // Only the chosen container is made visible; the other is left untouched.
        val buttonsLayout = if (isButtonsVertical)
            requireView().findViewById<LinearLayout>(R.id.buttons_vertical)
        else
            requireView().findViewById<LinearLayout>(R.id.buttons_horizontal)
        buttonsLayout.visibility = View.VISIBLE

        val layoutInflater = requireActivity().layoutInflater

        // Each view is inflated with attachToRoot false so it takes the container's layout params,
        // then added explicitly, so buttons appear in list order.
        buttons.forEach { button ->
            layoutInflater.inflate(R.layout.view_dialog_button, buttonsLayout, false).let {
                it as TextView
                it.setText(button.name)
                it.setOnClickListener { button.onClick.invoke() }
                buttonsLayout.addView(it)
            }
        }
    }

    protected open fun initAdditionalFields(additionalLayout: LinearLayout) {
    }

}
