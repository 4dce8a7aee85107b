/*
 * DeepLink data class carrying an invite token and organization id, compared by value.
 */
package com.redmadrobot.evnovel.model.app

data class SplitDeepLink(
    val inviteToken: String,
    val organizationId: String
) : DeepLink()
