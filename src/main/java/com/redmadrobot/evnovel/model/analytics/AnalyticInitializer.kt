package com.redmadrobot.evnovel.model.analytics

import android.app.Application

/**
 * Sets up one analytics backend for the application.
 */
interface AnalyticInitializer {
    fun init(application: Application): ConfigurableAnalytics
}
