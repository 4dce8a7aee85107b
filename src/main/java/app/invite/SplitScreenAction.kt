/*
 * Closed set of split-screen events: opening the split screen, showing invite text with an
 * optional organization image, dismissing the invite, or showing an error.
 */
package app.invite

import app.order.params.SplitOrderParams
import com.redmadrobot.evnovel.model.common.Url

sealed class SplitScreenAction {

    data class SwitchToSplitScreen(val splitOrderParams: SplitOrderParams) : SplitScreenAction()

    data class ShowSplitInviteData(val message: String, val organizationImage: Url?) : SplitScreenAction()

    object DismissSplitInvite : SplitScreenAction()

    data class ShowError(val message: String) : SplitScreenAction()
}
