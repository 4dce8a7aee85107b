/*
 * Display model for the payment result screen: title, payment and extra rows, optional gifts,
 * stamps and preorder phone, and an order history entry.
 */
package app.checkout

import com.redmadrobot.plazius.model.ui_data.ty_page.GiftData
import com.redmadrobot.plazius.model.ui_data.ty_page.StampData

data class PaymentResultInfo(
    val paymentResultTitleData: PaymentResultTitleInfo,
    val paymentInfo: List<PaymentResultRowItem>,
    val additionalPaymentData: List<PaymentResultRowItem.Item>,
    val giftsData: List<GiftData>?,
    val stampsData: List<StampData>?,
    val preorderPhoneData: PreorderPhoneItem?,
    val orderHistoryData: OrderHistoryItem
)
