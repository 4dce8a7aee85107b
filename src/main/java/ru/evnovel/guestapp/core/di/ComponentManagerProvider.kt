/*
 * One read-only property; implementers may store the controller or compute it.
 */
package ru.evnovel.guestapp.core.di

/**
 * Implemented by the Application: BaseActivity reads the component controller from it before
 * running its injector.
 */
interface ComponentManagerProvider {

    val componentController: ComponentController
}
