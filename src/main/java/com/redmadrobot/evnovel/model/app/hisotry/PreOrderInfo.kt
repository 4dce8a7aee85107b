/*
 * Serializable holder for a preorder's address, which is required and non-null.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

data class PreOrderInfo(val address: String) : Serializable
