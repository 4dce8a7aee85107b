/*
 * Shows a two-button dialog that asks whether to leave, using a shared dialog layout whose texts
 * are set in code. The presenter field must be assigned from outside before either button is
 * pressed, because both handlers call it for tracking. Exit tracks the choice, dismisses, finishes
 * the activity's affinity group and then asks the presenter to save the auth token. Stay tracks
 * the cancel and dismisses.
 */
package ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import app.rx2.findActivity
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import profile.QuitPresenter
import ru.platius.mobile.R

class QuitAskDialog : DisposableDialog(), MvpView {

    companion object Factory {

        fun newInstance(): QuitAskDialog {
            return QuitAskDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    /**
     * Nothing in this class assigns it, so reading it before the caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: QuitPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<DialogTitle>(R.id.dialogTitle).text = getString(R.string.profile_dialog_logout_title)
        (view.findViewById<TextView>(R.id.dialogText)).text = getString(R.string.profile_dialog_logout_text)

        val leftBtn = view.findViewById<Button>(R.id.buttonLeft)
        // Visibility is set explicitly instead of relying on the shared layout's default.
        leftBtn.visibility = View.VISIBLE
        leftBtn.text = getString(R.string.profile_dialog_logout_button_left)
        leftBtn.setOnClickListener {
            onExitClicked(this, it)
        }

        val rightBtn = view.findViewById<Button>(R.id.buttonRight)
        rightBtn.visibility = View.VISIBLE
        rightBtn.text = getString(R.string.profile_dialog_logout_button_right)
        rightBtn.setOnClickListener {
            onStayClicked(this, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onExitClicked(dialog: QuitAskDialog, view: View) {
        dialog.presenter.trackExitSubmit()
        dialog.dismiss()
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity. If findActivity yields null, nothing is finished, but the token is still saved
        // below.
        context?.findActivity()?.finishAffinity()
        // This runs after dismiss and finishAffinity, which only schedule teardown, so the
        // presenter is still reachable here.
        dialog.presenter.saveAuthToken()
    }

    private fun onStayClicked(dialog: QuitAskDialog, view: View) {
        dialog.presenter.trackExitCancel()
        dialog.dismiss()
    }
}
