/*
 * Turns payment result title info into the header list item. The icon comes from the order type
 * and the paid state, while the caller decides whether confetti shows.
 */
package items

import app.checkout.PaymentResultTitleInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import ru.platius.mobile.R

private fun iconResFor(orderType: OrderType, isPaid: Boolean): Int =
    when (orderType) {
        // Preorders and abonements get icon id 0. Any other type gets ic_ty_page_check when isPaid
        // is true and ic_payment_result_pay when it is false.
        OrderType.PREORDER,
        OrderType.ABONEMENT -> 0
        else -> if (isPaid) R.drawable.ic_ty_page_check else R.drawable.ic_payment_result_pay
    }

fun PaymentResultTitleInfo.toPaymentResultTitleItem(showConfetti: Boolean): PaymentResultTitleItem =
    PaymentResultTitleItem(
        title = title,
        subtitle = subtitle,
        orderType = orderType,
        iconResId = iconResFor(orderType, isPaid),
        showConfetti = showConfetti
    )
