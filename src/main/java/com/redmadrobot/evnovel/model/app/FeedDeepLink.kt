package com.redmadrobot.evnovel.model.app

/**
 * DeepLink to the feed.
 */
object FeedDeepLink : DeepLink()
