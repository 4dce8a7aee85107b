package com.redmadrobot.plazius.model.recycler

/**
 * Marker of an item that a [DelegationAdapter] shows; the delegates tell the item types apart.
 */
interface DisplayableItem
