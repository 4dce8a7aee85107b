/*
 * Serializable value holding a network's id and name; equality compares both.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class Network(val id: String, val name: String) : Serializable
