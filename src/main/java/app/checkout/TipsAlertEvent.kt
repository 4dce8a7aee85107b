/*
 * Screen state for a tips alert: either hidden, or shown with the given tip limits.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.TipsLimits

sealed class TipsAlertEvent : ScreenState() {
    object Hidden : TipsAlertEvent()
    data class ShowTipsAlert(val tipsLimits: TipsLimits) : TipsAlertEvent()
}
