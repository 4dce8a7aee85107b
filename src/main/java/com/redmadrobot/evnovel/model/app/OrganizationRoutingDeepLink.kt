package com.redmadrobot.evnovel.model.app

/**
 * Deep link that routes to the organization with this id.
 */
class OrganizationRoutingDeepLink(
    val organizationId: String
) : DeepLink()
