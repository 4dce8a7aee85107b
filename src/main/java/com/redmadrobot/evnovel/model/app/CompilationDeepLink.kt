package com.redmadrobot.evnovel.model.app

/**
 * DeepLink to a compilation of places.
 */
data class CompilationDeepLink(
        val compilationId: Long
) : DeepLink()
