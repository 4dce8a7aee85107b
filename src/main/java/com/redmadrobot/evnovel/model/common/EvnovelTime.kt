package com.redmadrobot.evnovel.model.common

import org.joda.time.DateTime
import java.io.Serializable

/**
 * Separate wrapper from EvnovelDate, so a time value cannot be passed where a date is expected.
 */
data class EvnovelTime(val value: DateTime) : Serializable
