/*
 * Sealed set of snackbar settings read by SnackHost.buildSnackbar; the private constructor leaves
 * Error and Info as the only variants. Error fixes the text colour and lets callers pick the
 * background and action colours, while Info fixes all three colours. A null elevation leaves the
 * snackbar's own elevation unchanged.
 */
package com.redmadrobot.evnovel.ui.activity

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import com.google.android.material.snackbar.Snackbar
import ru.platius.mobile.R

sealed class SnackBarConfig private constructor(
    val message: String,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    @ColorRes val actionColor: Int,
    @IdRes val containerId: Int,
    val duration: Int,
    val elevation: Float?
) {
    /**
     * backgroundColor follows the defaulted duration without a default, so callers keeping the
     * default duration must pass it and actionColor by name.
     */
    class Error(
        message: String,
        @IdRes containerId: Int,
        duration: Int = Snackbar.LENGTH_LONG,
        @ColorRes backgroundColor: Int,
        elevation: Float? = null,
        @ColorRes actionColor: Int
    ) : SnackBarConfig(message, backgroundColor, R.color.snack_text_error, actionColor, containerId, duration, elevation)

    class Info(
        message: String,
        @IdRes containerId: Int,
        duration: Int = Snackbar.LENGTH_LONG,
        elevation: Float? = null
    ) : SnackBarConfig(message, R.color.snack_background, R.color.snack_text, R.color.white, containerId, duration, elevation)
}
