/*
 * Fetches the promocode campaigns the signed-in user has activated. The network call runs through
 * the authenticated request helper inherited from BaseAuthRepository, and the response is
 * converted into PromocodeCampaign models.
 */
package ru.evnovel.guestapp.business_logic.promocode

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.promocode.PromocodeCampaignsListDataConverter
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

class PromocodeCampaignsDataRepository(
    val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), PromocodeCampaignsRepository {

    override fun getActivatedCampaigns(): Single<List<PromocodeCampaign>> =
        makeAuthRequestSingle {
            // The Api is taken from the holder inside the lambda, so it is resolved each time the
            // helper runs the request.
            api.provide()
                .getActivatedCampaigns()
                .map { PromocodeCampaignsListDataConverter.fromNetwork(it) }
        }
}
