package com.redmadrobot.plazius.model.app

/**
 * externalAction is null when the app starts without an external action.
 */
data class StartData(
    val externalAction: ExternalAction?
)
