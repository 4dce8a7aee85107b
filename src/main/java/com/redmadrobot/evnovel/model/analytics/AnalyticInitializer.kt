/*
 * Called with the Application to set up one service, whose result comes back as a
 * ConfigurableAnalytics.
 */
package com.redmadrobot.evnovel.model.analytics

import android.app.Application

/**
 * Sets up one analytics service for the app and gives it back with the events it takes.
 */
interface AnalyticInitializer {

    fun init(application: Application): ConfigurableAnalytics
}
