/*
 * Bundles a SplitOrder with its list of SplitUserInfo entries; unlike the sibling params, it is
 * not Serializable.
 */
package app.order.params

import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo

data class OrderAndUsersData(
    val order: SplitOrder,
    val users: List<SplitUserInfo>
)
