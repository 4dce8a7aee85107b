/*
 * Pairs a label case with its sum text; the popup details for applied campaigns may be null.
 */
package app.checkout2

import java.io.Serializable

data class OrderSumData(
    val label: OrderSumLabel,
    val sum: String,
    val popupInfo: OrderAppliedCampaignsParams?
) : Serializable
