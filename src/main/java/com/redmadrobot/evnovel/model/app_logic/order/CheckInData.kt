/*
 * Sealed serializable base, so check-in data has a fixed set of variants.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import java.io.Serializable

sealed class CheckInData : Serializable
