/*
 * Exception type that carries only a message and adds no behaviour.
 */
package com.redmadrobot.evnovel.exception

class NoSpecialActionException(message: String): Exception(message)
