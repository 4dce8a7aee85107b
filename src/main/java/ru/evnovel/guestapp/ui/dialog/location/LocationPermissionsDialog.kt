/*
 * Shows a titleless yes/no dialog about location permission, worded by a DialogMode kept in its
 * arguments, and reports the user's choice when it closes. newInstance stores the mode.
 * onViewCreated fills the shared dialog layout and makes each button set isConfirmed before
 * dismissing. onDismiss then passes that flag and the mode to the listeners it finds.
 */
package ru.evnovel.guestapp.ui.dialog.location

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import app.rx2.applyDefaultStyle as applyViewStyle
import app.rx2.requireArgs
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class LocationPermissionsDialog : DisposableDialog() {
	/**
	 * Read from the arguments on first use; a missing or non-DialogMode value fails the cast and
	 * throws.
	 */
	private val dialogMode: DialogMode by lazy {
		requireArgs().getSerializable(KEY_LOCATION_MODE) as DialogMode
	}
	
	/**
	 * Stays false unless the right button is pressed, so closing the dialog any other way is
	 * reported as a denial.
	 */
	private var isConfirmed: Boolean = false
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			// Runs here, before any content view is set, because Android rejects requestFeature
			// after content is added.
			window?.requestFeature(Window.FEATURE_NO_TITLE)
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.dialog_layout, container, false)
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// The activity, target fragment and parent fragment are each notified if they implement
		// DialogListener, so one dismissal can reach up to three listeners.
		listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<DialogListener>()
			.forEach { listener ->
				when {
					isConfirmed -> listener.onLocationPermissionAccessAllowed(dialogMode)
					else -> listener.onLocationPermissionAccessDenied(dialogMode)
				}
			}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		requireView().findViewById<DialogTitle>(R.id.dialogTitle).apply {
			setText(R.string.location_dialog_permission_mode_title)
			applyViewStyle()
		}
		requireView().findViewById<TextView>(R.id.dialogText)
			.setText(R.string.location_dialog_permission_text)
		
		requireView().findViewById<Button>(R.id.buttonLeft).apply {
			setText(R.string.location_dialog_button_left)
			setOnClickListener { isConfirmed = false; dismiss() }
			applyViewStyle()
		}
		
		requireView().findViewById<Button>(R.id.buttonRight).apply {
			// CONTINUE_PERMISSION gets the accept label, and APP_SETTINGS falls to the settings
			// label.
			setText(
				when (dialogMode) {
					DialogMode.CONTINUE_PERMISSION -> R.string.location_dialog_button_right_accept
					else -> R.string.location_dialog_button_right_settings
				}
			)
			setOnClickListener { isConfirmed = true; dismiss() }
			applyViewStyle()
		}
	}
	
	enum class DialogMode {
		CONTINUE_PERMISSION,
		APP_SETTINGS
	}
	
	interface DialogListener {
		fun onLocationPermissionAccessAllowed(mode: DialogMode)
		fun onLocationPermissionAccessDenied(mode: DialogMode)
	}
	
	companion object {
		const val TAG = "LocationPermissionsDialog"
		const val KEY_LOCATION_MODE = TAG + ".location_mode"
		
		fun newInstance(dialogMode: DialogMode): LocationPermissionsDialog {
			return LocationPermissionsDialog().apply {
				arguments = Bundle().apply { putSerializable(KEY_LOCATION_MODE, dialogMode) }
			}
		}
	}
}
