/*
 * Serializable record of a finished payment, bundling the order payment data, bonuses earned,
 * marketing campaign results and the server's payment result.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData

import java.io.Serializable

data class PaymentResultData(
    val paymentData: PaymentData,
    val earnedBonuses: Int,
    val marketingCampaignsResult: List<MarketingCampaignResult>,
    val paymentResult: OrderPaymentResult
) : Serializable
