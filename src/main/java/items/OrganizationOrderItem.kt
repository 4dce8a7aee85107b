/*
 * A list item that pairs organization info with an order id, filled from an order history entry.
 */
package items

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class OrganizationOrderItem(val organizationInfo: OrganizationInfo,
                            val orderId: String) : DisplayableItem
