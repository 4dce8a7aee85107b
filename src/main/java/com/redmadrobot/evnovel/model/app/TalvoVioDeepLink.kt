package com.redmadrobot.evnovel.model.app

/**
 * DeepLink to the screen for entering a receipt code.
 */
object TalvoVioDeepLink : DeepLink()
