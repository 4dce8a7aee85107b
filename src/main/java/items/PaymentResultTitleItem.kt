/*
 * The header item of the payment result list: title, optional subtitle, order type, icon resource
 * id and a confetti flag. The icon id is chosen in toPaymentResultTitleItem.
 */
package items

import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class PaymentResultTitleItem(val title: String,
                                  val subtitle: String?,
                                  val orderType: OrderType,
                                  val iconResId: Int,
                                  val showConfetti: Boolean): DisplayableItem
