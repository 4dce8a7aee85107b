/*
 * Asks the backend to open a web order for an organization and section, sending the current user's
 * id, and returns the converted init result as a Single.
 */
package ru.evnovel.guestapp.business_logic

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.request.WebOrderAuthRequest
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.WebOrderInitResultDataConverter
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.repository.WebOrderRepository

/**
 * Starts a web order for the signed-in user (POST v3/goods/urls): the backend answers with the
 * order page's URL, the URL that cancels it and the order's token.
 */
class WebOrderDataRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), WebOrderRepository {

    /**
     * makeAuthRequestSingle supplies the user id to this block; the network answer goes through
     * WebOrderInitResultDataConverter.fromNetwork, and only its data reaches the caller.
     */
    override fun initWebOrder(organizationId: String, section: String): Single<WebOrderInitResult> =
        makeAuthRequestSingle { userId ->
            api.provide()
                .webOrderAuth(WebOrderAuthRequest(userId, organizationId, section))
                .map { WebOrderInitResultDataConverter.fromNetwork(it).data }
        }
}
