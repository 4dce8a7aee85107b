/*
 * Start payload holding an ExternalAction that may be null.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.ExternalAction

data class StartData(
    val externalAction: ExternalAction?
)
