/*
 * Sealed base for push actions; every subclass must pass an alert string.
 */
package com.redmadrobot.evnovel.model.app

sealed class Push(val alert: String) : ExternalAction()
