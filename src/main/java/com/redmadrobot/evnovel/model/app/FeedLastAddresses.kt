/*
 * Wraps a non-null, possibly empty list of Android Address objects.
 */
package com.redmadrobot.evnovel.model.app

import android.location.Address

data class FeedLastAddresses(
    val lastAddresses: List<Address>
)
