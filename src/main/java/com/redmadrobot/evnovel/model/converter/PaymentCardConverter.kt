/*
 * Converts a card's cardType and panFragment between network and app models; both fields go
 * through getOrDie on the way in.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.network.NWPaymentCard

object PaymentCardConverter {

    fun fromNetwork(source: NWPaymentCard): PaymentCard = PaymentCard(
        cardType = source.cardType.getOrDie("cardType"),
        panFragment = source.panFragment.getOrDie("panFragment")
    )

    fun toNetwork(source: PaymentCard): NWPaymentCard = NWPaymentCard(
        cardType = source.cardType,
        panFragment = source.panFragment
    )

    /**
     * Converts a whole list by applying the single-card fromNetwork to each element in order; an
     * empty list gives an empty list.
     */
    fun fromNetwork(source: List<NWPaymentCard>): List<PaymentCard> =
        source.map { fromNetwork(it) }
}
