/*
 * List row with a nullable counter, usable as a DisplayableItem.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class WalletShowAllListItem(val counter: Int?) : DisplayableItem
