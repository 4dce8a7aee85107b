/*
 * Holds a string id with a VisitOrder and implements java.io.Serializable.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class MilaLia(
    val id: String,
    val order: VisitOrder
) : Serializable
