/*
 * Provides organization data, mostly through BaseAuthRepository's user-id check.
 * getOrganizationName joins a split order using the user id and an invite token, then converts the
 * unwrapped response. getOrganizationInfo adds singleIoToMain, which the other calls here do not.
 * getOrganizationInfoShort skips the id check entirely, so it never triggers a logout.
 */
package app.data

import account.UserSession
import app.data2.OrganizationApi
import app.rx2.singleIoToMain
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.plazius.model.converter.split_order.SplitEnterDataConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.split_order.SplitEnterRequest
import io.reactivex.Single
import netresponse.unwrapResponse

class OrganizationRepository2(
    val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), OrganizationApi {

    override fun getOrganizationName(inviteToken: String): Single<String> = makeAuthRequestSingle {
        api.provide()
            .enterSplitOrder(SplitEnterRequest(it, inviteToken))
            .unwrapResponse()
            .map(SplitEnterDataConverter::fromNetwork)
    }

    /**
     * Returns only the session's isAuthorized result and takes no organization argument.
     */
    override fun isFavorite(): Boolean = authHolder.isAuthorized()

    override fun getOrganizationInfo(organizationGuid: String) = makeAuthRequestSingle {
        api.provide()
            .getOrganizationInfo(organizationGuid, it)
            .map(OrganizationInfoConverter::fromNetwork)
            .singleIoToMain()
    }

    /**
     * Returns the network Single as it is, with no auth wrapper and no singleIoToMain.
     */
    override fun getOrganizationInfoShort(organizationGuid: String) = api.provide()
        .getOrganizationInfoShort(organizationGuid)
        .map(OrganizationInfoConverter::fromNetwork)
}
