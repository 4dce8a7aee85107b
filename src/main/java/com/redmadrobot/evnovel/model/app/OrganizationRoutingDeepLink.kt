/*
 * A DeepLink that carries only the id of the organization to open.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.DeepLink

class OrganizationRoutingDeepLink(
    val organizationId: String
) : DeepLink()
