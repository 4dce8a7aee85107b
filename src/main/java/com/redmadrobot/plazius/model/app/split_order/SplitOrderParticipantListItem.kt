/*
 * Sealed base for participant list rows, so a `when` over them can be exhaustive.
 */
package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class SplitOrderParticipantListItem : DisplayableItem
