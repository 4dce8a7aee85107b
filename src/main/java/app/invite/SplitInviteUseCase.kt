/*
 * Turns an invite token and organization id into one split-screen action. If isFavorite is true,
 * it fetches the full organization info and a string looked up by invite token. That string is
 * used as the order id, and both are combined into split parameters for the split screen; a
 * failure of either request yields an error action. Otherwise only the short organization info is
 * fetched to show an invite title and logo, with a default title and no logo if that request
 * fails.
 */
package app.invite

import ru.platius.mobile.R
import app.data2.OrganizationApi
import app.order.params.OrderUpdating
import app.order.params.SplitOrderParams
import app.order.params.SplitSource
import app.resources2.ResourceManager
import app.rx2.mapSingleWithErrorReturn
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

class SplitInviteUseCase(
    private val splitInviteRepository: OrganizationApi,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) {

    fun splitInvite(inviteToken: String, organizationId: String): Single<SplitScreenAction> {
        return if (splitInviteRepository.isFavorite()) {
            // Single.zip waits for both requests; if either fails, the combined Single fails and
            // the error lambda below picks the message.
            Single.zip(
                splitInviteRepository.getOrganizationInfo(organizationId),
                splitInviteRepository.getOrganizationName(inviteToken),
                BiFunction(::createCheckIn)
            ).mapSingleWithErrorReturn(
                SplitScreenAction::SwitchToSplitScreen, {
                    // processError chooses among three messages: one taken from the exception via
                    // getErrorMessage, the network error string, or the unknown error string.
                    throwable ->  throwable.processError(
                        { ex -> SplitScreenAction.ShowError(ex.getErrorMessage(resourceManager, crashReporter, "SplitInviteUseCase")) },
                        { SplitScreenAction.ShowError(resourceManager.getString(R.string.errorNetwork)) },
                        { SplitScreenAction.ShowError(resourceManager.getString(R.string.errorUnknown)) }
                    )
                }
            )
        } else {
            splitInviteRepository.getOrganizationInfoShort(organizationId)
                .mapSingleWithErrorReturn({
                    // The title is the prefix string, a space and the organization name, e.g. the
                    // prefix followed by " Cafe" for a name of Cafe.
                    SplitScreenAction.ShowSplitInviteData(
                        message = resourceManager.getString(R.string.splitInviteTitlePrefix) + " ${it.name}",
                        organizationImage = it.logoImageUrl
                    )
                }, {
                    // On failure the invite is still shown, with the generic title and no logo.
                    SplitScreenAction.ShowSplitInviteData(
                        message = resourceManager.getString(R.string.splitInviteDefaultTitle),
                        organizationImage = null
                    )
                })
        }
    }

    companion object {
        /**
         * The place info is derived once and used both for the split and for the order screen it
         * returns to; the zipped string is the order id for both.
         */
        private fun createCheckIn(organizationInfo: OrganizationInfo, orderId: String): SplitOrderParams {
            val placeInfo = organizationInfo.toCheckInPlaceInfo()
            val checkInType  = CheckInType.TABLE

            // The split already runs (the inviter started it), so it is not activated again; the
            // order screen it returns to opens as on a repeated visit.
            return SplitOrderParams(
                orderId = orderId,
                visitId = null,
                checkInType = checkInType,
                isSplitActivationNeeded = false,
                splitReturnParams = OrderUpdating(
                    checkInType = checkInType,
                    isFromSplash = true,
                    orderId = orderId,
                    organizationCheckInInfo = placeInfo
                ),
                organizationCheckInInfo = placeInfo,
                splitSource = SplitSource.INVITE
            )
        }
    }
}
