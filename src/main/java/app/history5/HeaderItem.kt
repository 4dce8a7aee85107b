/*
 * Header row data for an order history screen: organization, optional order number, closed flag
 * and order type, all read from the order's last transaction.
 */
package app.history5

import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class HeaderItem(
    val orgData: OrganizationHistoryInfo?,
    val orderNumber: Int?,
    val isClosed: Boolean,
    val orderType: OrderHistoryType
) : DisplayableItem
