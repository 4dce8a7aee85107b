package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.DeepLink

/**
 * DeepLink для перехода на акцию
 *
 * @property campaignId Идентификационный номер акции
 */
data class CampaignDeepLink(
        val campaignId: String
) : DeepLink()
