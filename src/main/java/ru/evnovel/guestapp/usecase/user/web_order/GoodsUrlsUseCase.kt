/*
 * Starts a web order through WebOrderRepository and checks that the returned order and cancel URLs
 * parse, producing an InitWebOrderState in every case.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import io.reactivex.Single
import java.net.URL
import logging.Logger
import app.resources2.ResourceManager
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.repository.WebOrderRepository
import app.rx2.mapSingleWithErrorReturn
import ru.platius.mobile.R
import milalia.usecase.RxDisposableHolder

class GoodsUrlsUseCase(
    private val webOrderRepository: WebOrderRepository,
    private var resourceManager: ResourceManager
) : RxDisposableHolder() {
    private val urlChecker: (WebOrderInitResult) -> InitWebOrderState = { webOrderData ->
        if (isValidUrls(webOrderData.webOrderUrl, webOrderData.cancelUrl)) {
            InitWebOrderState.InitWebOrderSuccess(webOrderData)
        } else {
            InitWebOrderState.InitWebOrderUrlError(
                resourceManager.getString(R.string.webOrderUrlError)
            )
        }
    }

    private fun isValidUrls(vararg urls: String): Boolean {
        return try {
            urls.forEach {
                URL(it).toURI()
            }
            true
        } catch (e: Exception) {
            Logger.logError(e)
            false
        }
    }

    fun initWebOrder(
        organizationId: String,
        section: String
    ): Single<InitWebOrderState> {
        // Repository failures become InitWebOrderError, while a result with unparsable URLs
        // becomes InitWebOrderUrlError carrying a localized message.
        return webOrderRepository.initWebOrder(
            organizationId = organizationId,
            section = section
        ).mapSingleWithErrorReturn(
            urlChecker,
            { InitWebOrderState.InitWebOrderError(it) }
        )
    }
}
