package com.redmadrobot.evnovel.model.app

/**
 * DeepLink to the feed of campaigns.
 */
object CampaignsFeedDeepLink : DeepLink()
