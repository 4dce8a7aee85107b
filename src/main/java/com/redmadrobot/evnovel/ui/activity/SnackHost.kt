/*
 * Interface defaults for showing Material snackbars, custom SnackBar messages and bottom sheets
 * from whatever implements getMainView, such as BaseActivity with its decor view. Material
 * snackbars and bottom sheets are looked up by view id under the main view, so a null main view or
 * a missing id shows nothing and the returning functions give null. The showErrorSnack and
 * showInfoSnack functions do not use the main view; they hand the Activity to SnackBar.make and
 * take a Long duration.
 */
package com.redmadrobot.evnovel.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import app.rx2.SnackbarStyler
import com.flipboard.bottomsheet.BottomSheetLayout
import com.google.android.material.snackbar.Snackbar
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.SnackBar

interface SnackHost {

    /**
     * Root for every id lookup below; returning null turns the snackbar and bottom sheet calls
     * into no-ops.
     */
    fun getMainView(): View?

    fun showMessageInternal(
        message: String,
        @IdRes containerId: Int = R.id.main_container
    ) {
        // Uses the Info colours and a long duration; the snackbar is not returned, so callers
        // cannot dismiss it later.
        buildSnackbar(SnackBarConfig.Info(message, containerId))?.apply { show() }
    }

    fun showErrorInternal(
        message: String,
        @IdRes containerId: Int = R.id.main_container,
        @ColorRes backgroundColor: Int = R.color.snack_background_error,
        @ColorRes actionColor: Int = R.color.white
    ): Snackbar? {
        // backgroundColor and actionColor go by name because Error's defaulted duration sits
        // before them.
        return buildSnackbar(SnackBarConfig.Error(
            message, containerId, backgroundColor = backgroundColor, actionColor = actionColor)
        )?.apply { show() }
    }

    fun showErrorInternal(
        message: String,
        @IdRes containerId: Int = R.id.main_container,
        duration: Int = Snackbar.LENGTH_LONG,
        @StringRes actionText: Int,
        @ColorRes backgroundColor: Int = R.color.snack_background_error,
        @ColorRes actionColor: Int = R.color.white,
        consumer: (View) -> Unit
    ): Snackbar? {
        // Styling is applied in buildSnackbar before the action is added; a click on the action
        // forwards the clicked view to consumer.
        return buildSnackbar(SnackBarConfig.Error(message, containerId, duration, backgroundColor, actionColor = actionColor))?.apply {
            setAction(actionText) { view -> consumer.invoke(view) }
            show()
        }
    }

    fun showErrorInternalIndefinite(
        message: String,
        @IdRes containerId: Int = R.id.main_container,
        @StringRes actionText: Int,
        consumer: (View) -> Unit
    ): Snackbar? {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed; the default error
        // colours apply.
        return showErrorInternal(message, containerId, Snackbar.LENGTH_INDEFINITE, actionText, consumer = consumer)
    }

    fun showBottomSheetInternal(
        view: View,
        @IdRes containerId: Int = R.id.bottom_sheet
    ) {
        // Does nothing when no BottomSheetLayout with that id is under the main view.
        addViewToBottomSheet(view, containerId)
    }

    fun dismissSheetInternal(
        @IdRes containerId: Int = R.id.bottom_sheet
    ) {
        hideBottomSheet(containerId)
    }

    fun showErrorSnack(
        activity: Activity,
        @StringRes messageRes: Int,
        duration: Long = 3000L,
        consumer: ((SnackBar) -> Unit)? = null
    ) {
        // Resolves the text against the given activity, then delegates with the same duration and
        // consumer.
        val message = activity.getString(messageRes);
        return showErrorSnack(activity, message, duration, consumer);
    }

    fun showErrorSnack(
            activity: Activity,
            message: String,
            duration: Long = 3000L,
            consumer: ((SnackBar) -> Unit)? = null
    ) {
        // Duration is a Long, 3000 by default, unlike the Snackbar length constants above; a null
        // consumer is passed straight to showRetryAction.
        SnackBar.make(activity, duration)
                .message(message)
                .showRetryAction(consumer)
                .show()
    }

    /** The error snack without a retry action (a sign-in or main screen message). */
    fun showErrorSnack2(activity: Activity, message: String) {
        // Relies on every default: a duration of 3000 and a null consumer.
        showErrorSnack(activity, message)
    }

    fun showInfoSnack(
            activity: Activity,
            message: String,
            duration: Long = 3000L,
            consumer: ((SnackBar) -> Unit)? = null
    ) {
        // Green background, and the consumer becomes a click listener instead of a retry action.
        SnackBar.make(activity, duration)
                .setMessageBackgroundColorRes(R.color.x_green)
                .message(message)
                .setOnClickListener(consumer)
                .show()
    }

    fun showInfoSnackTwoLines(
            activity: Activity,
            @StringRes messageRes: Int,
            @StringRes subMessageRes: Int,
            duration: Long = 3000L,
            consumer: ((SnackBar) -> Unit)? = null,
            @ColorRes backgroundColorRes: Int = R.color.base_c1
    ) {
        // Both texts are passed as resource ids; the background defaults to base_c1.
        SnackBar.make(activity, duration)
                .setMessageBackgroundColorRes(backgroundColorRes)
                .message(messageRes)
                .subMessage(subMessageRes)
                .setOnClickListener(consumer)
                .show()
    }

    private fun addViewToBottomSheet(view: View, @IdRes containerId: Int) {
        // The nullable lookup type lets a missing id end in null, so showWithSheetView is skipped.
        getMainView()?.findViewById<BottomSheetLayout?>(containerId)?.run {
            showWithSheetView(view)
        }
    }

    private fun hideBottomSheet(@IdRes containerId: Int) {
        getMainView()?.findViewById<BottomSheetLayout?>(containerId)?.run {
            dismissSheet()
        }
    }

    private fun buildSnackbar(config: SnackBarConfig): Snackbar? {
        return getMainView()?.findViewById<ViewGroup?>(config.containerId)?.let {
            // Returned unshown, so callers can add an action before calling show(); elevation is
            // set only when the config gives one.
            val snackbar = Snackbar.make(it, config.message, config.duration)
            SnackbarStyler.styleSnackbar(snackbar, config.backgroundColor, config.textColor, config.actionColor)
            config.elevation?.let { elevation -> ViewCompat.setElevation(snackbar.view, elevation) }
            snackbar
        }
    }
}
