package com.redmadrobot.evnovel.model.app

/**
 * DeepLink to the map of places.
 */
object MapDeepLink : DeepLink()
