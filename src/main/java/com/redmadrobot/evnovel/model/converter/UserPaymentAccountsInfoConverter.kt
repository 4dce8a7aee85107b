/*
 * Turns NWUserPaymentAccountsInfo into UserPaymentAccountsInfo and hands the card to
 * PaymentCardConverter. A missing card stays null. A card whose conversion throws
 * XException.ConvertException is logged and also becomes null, so a bad card does not stop the
 * rest from being built.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.network.NWUserPaymentAccountsInfo
import logging.Logger
import ru.evnovel.guestapp.exception.XException

object UserPaymentAccountsInfoConverter {

    fun fromNetwork(source: NWUserPaymentAccountsInfo): UserPaymentAccountsInfo = with(source) {
        UserPaymentAccountsInfo(
            paymentCard = paymentCard?.let {
                try {
                    PaymentCardConverter.fromNetwork(
                        it
                    )
                } catch (e: XException.ConvertException) {
                    Logger.debug(e)
                    null
                }
            }
        )
    }

}
