/*
 * Serializable wrapper that carries a Joda DateTime as a date value.
 */
package com.redmadrobot.evnovel.model.common

import org.joda.time.DateTime
import java.io.Serializable

data class EvnovelDate(val value: DateTime) : Serializable
