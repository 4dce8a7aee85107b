/*
 * Wraps the user's stamp count in a Serializable value object.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps

import java.io.Serializable

data class StampMarketingCampaignProgress(
    val stampCount: Int
) : Serializable
