package com.redmadrobot.evnovel.model.app

/**
 * DeepLink to the profile.
 */
object ProfileDeepLink : DeepLink()
