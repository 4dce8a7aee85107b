/*
 * Screen that tries to find the user's location automatically and hands off to manual city choice
 * when that fails or the user asks for it. Dependencies are injected before super.onCreate, and
 * the presenter then drives the view through the AutoLocationDetectView callbacks: loading, error,
 * dialogs and settings screens. Permission checks go through the dispatcher extension functions,
 * whose outcomes arrive in the three annotated methods and are passed to the presenter. Dialog
 * button presses, returns from settings and results of the Play services resolution are also
 * routed back to the presenter, which chooses the next step.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.di.AppComponentProvider
import app.rx2.ShareUtils
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.showDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter
import ru.evnovel.guestapp.presentation.view.city_select.AutoLocationDetectView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.dialog.location.LocationSettingsDialog
import ru.evnovel.guestapp.ui.view.LoaderView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import javax.inject.Inject

/**
 * Implements both dialog listener interfaces so that the location dialogs shown by
 * showLocationDialog can report their button presses back through this activity.
 */
class AutoLocationDetectActivity : BaseActivity(), AutoLocationDetectView,
    LocationPermissionsDialog.DialogListener, LocationSettingsDialog.DialogListener {

    companion object {
        private const val TAG = "AutoLocationDetectActivity"

        /**
         * The external action is put into the intent only when it is non-null, so onCreate reads
         * it back as null through the safe cast when it was omitted.
         */
        fun getIntent(context: Context, externalAction: ExternalAction?): Intent {
            val intent = Intent(context, AutoLocationDetectActivity::class.java)

            externalAction?.also {
                intent.putExtra(KEY_EXTERNAL_ACTION, externalAction)
            }

            return intent
        }

        /**
         * Shared by the app and device settings screens; onActivityResult maps it to
         * onReturnedFromSettings without looking at the result code.
         */
        private const val REQUEST_CODE_SETTINGS = 1011

        /**
         * Used for the resolution flow started in resolveApiException; only RESULT_OK counts as
         * success, and any other result code is treated as a dismiss.
         */
        private const val REQUEST_CHECK_SETTINGS = 1012

        /**
         * Prefixed with the class tag, so the key becomes
         * AutoLocationDetectActivity.EXTERNAL_ACTION.
         */
        private const val KEY_EXTERNAL_ACTION = "$TAG.EXTERNAL_ACTION"
    }

    /**
     * Set by the dependency graph in onCreate and returned to Moxy through providePresenter, so
     * the injected instance is the one bound to this view.
     */
    @Inject
    @InjectPresenter
    internal lateinit var presenter: AutoLocationDetectPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit presenter is already set
        // before any base-class setup that asks for it through providePresenter. This screen
        // always passes isChangeCityMode as false.
        AppComponentProvider
            .get()
            .getUserLocationComponent(
                userLocationData = UserLocationData(
                    externalAction = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction,
                    isChangeCityMode = false
                )
            )
            .inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auto_location_detect)
        initViews()

    }

    /**
     * Wires the two buttons in the controls group, which become visible only after showErrorState.
     */
    private fun initViews() {
        findViewById<MaterialButton>(R.id.auto_location_try_again_button)
            .setOnClickListener { presenter.onTryAgainClicked() }

        findViewById<MaterialButton>(R.id.auto_location_select_city_button)
            .setOnClickListener { presenter.onChooseCityClicked() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the dispatcher extension, which acts only on its own request code
        // and ignores any other.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The dialog mode is passed on so the presenter knows which variant was confirmed; the denied
     * callback below drops it.
     */
    override fun onLocationPermissionAccessAllowed(dialogMode: LocationPermissionsDialog.DialogMode) {
        presenter.onLocationDialogConfirmClicked(dialogMode)
    }

    override fun onLocationPermissionAccessDenied(dialogMode: LocationPermissionsDialog.DialogMode) {
        presenter.onLocationDialogCancelClicked()
    }

    override fun onLocationSettingsAccessAllowed() {
        presenter.onLocationSettingsDialogConfirmClicked()
    }

    override fun onLocationSettingsAccessDenied() {
        presenter.onLocationSettingsDialogCancelClicked()
    }

    /**
     * Called by the presenter. The dispatcher calls onLocationPermissionGranted at once if both
     * permissions are already held, and otherwise starts the system permission request.
     */
    override fun requestLocationPermission() {
        onLocationPermissionGrantedWithPermissionCheck()
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission(
        value = [android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * Reached when both coarse and fine location are granted, either beforehand or after the
     * system prompt.
     */
    fun onLocationPermissionGranted() {
        presenter.onLocationPermissionGranted()
    }

    @SuppressLint("MissingPermission")
    @OnNeverAskAgain(
        value = [android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * Reached when a request is refused and the system says no rationale should be shown, which
     * the dispatcher treats as never-ask-again.
     */
    fun onLocationPermissionNotAllowed() {
        presenter.onLocationPermissionNotAllowed()
    }

    @SuppressLint("MissingPermission")
    @OnPermissionDenied(
        value = [android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * A plain refusal is reported as a dialog cancel, the same path taken when the user declines
     * the in-app permission dialog.
     */
    fun onLocationPermissionRejected() {
        presenter.onLocationDialogCancelClicked()
    }

    /**
     * Stops the loader and shows the retry and choose-city buttons. The delayed transition
     * animates the change in visibility across the root layout.
     */
    override fun showErrorState() {
        findViewById<LoaderView>(R.id.auto_location_loader).stopAnimation()
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.auto_location_root), AutoTransition())
        findViewById<Group>(R.id.auto_location_controls_group).makeVisible()
    }

    /**
     * For PermissionsNotGranted, isNeverAskAgain true gives APP_SETTINGS and any other value gives
     * CONTINUE_PERMISSION. DeviceLocationDisabled shows the settings dialog, and every other state
     * shows nothing.
     */
    override fun showLocationDialog(locationState: LocationState) {
        if (locationState is LocationState.PermissionsNotGranted) {
            val dialogMode = when (locationState.isNeverAskAgain) {
                true -> LocationPermissionsDialog.DialogMode.APP_SETTINGS
                else -> LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION
            }
            val dialog = LocationPermissionsDialog.newInstance(dialogMode)
            showDialog(dialog, "LocationPermissionsDialog")

        } else if (locationState is LocationState.DeviceLocationDisabled) {
            val dialog = LocationSettingsDialog.newInstance()
            showDialog(dialog, "LocationSettingsDialog")
        }
    }

    /**
     * The reverse of showErrorState: it restarts the loader and hides the controls group with the
     * same transition.
     */
    override fun showLoadingState() {
        findViewById<LoaderView>(R.id.auto_location_loader).startAnimation()
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.auto_location_root), AutoTransition())
        findViewById<Group>(R.id.auto_location_controls_group).makeGone()
    }

    /**
     * Both settings screens use one request code, so a return from either one leads to
     * onReturnedFromSettings. Any other mode does nothing.
     */
    override fun showSettingsScreen(mode: MapSettingsMode) {
        when (mode) {
            MapSettingsMode.App -> ShareUtils.openAppSettingsForResult(this, REQUEST_CODE_SETTINGS)
            MapSettingsMode.Device -> ShareUtils.openDeviceSettingsForResult(
                this,
                REQUEST_CODE_SETTINGS
            )
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> presenter.onReturnedFromSettings()
            REQUEST_CHECK_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onSuccessfulReturnedFromApiResolution()
                } else {
                    presenter.onDismissReturnedFromApiResolution()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The exception must be a ResolvableApiException, because the cast throws for any other
     * ApiException. The outcome arrives in onActivityResult under REQUEST_CHECK_SETTINGS.
     */
    override fun resolveApiException(apiException: ApiException) {
        (apiException as ResolvableApiException).startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
    }

    /**
     * Opens manual selection in its default mode with the external action carried forward, then
     * finishes this screen so that back does not return to it.
     */
    override fun switchToChooseLocationScreen(action: ExternalAction?) {
        startActivity(ChooseUserLocationActivity.getIntent(this, action))
        finish()
    }
}
