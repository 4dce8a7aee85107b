/*
 * Serializable sealed root for actions, so every subclass inherits Serializable.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

sealed class ExternalAction : Serializable
