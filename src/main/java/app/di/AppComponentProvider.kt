/*
 * Holds one AppComponentController for the whole process, built from the Application.
 */
package app.di

import android.app.Application

/**
 * The process-wide entry into the DI graph: App.onCreate calls [init] once; everything else reaches
 * its components through the controller ([getController], or [get] for short).
 */
object AppComponentProvider {

    /**
     * This field is lateinit, so getController or get before init throws
     * UninitializedPropertyAccessException, and a second init replaces the controller.
     */
    private lateinit var controller: AppComponentController

    fun init(application: Application) {
        controller = AppComponentController(application)
    }

    fun getController(): AppComponentController = controller

    fun get(): AppComponentController = controller
}
