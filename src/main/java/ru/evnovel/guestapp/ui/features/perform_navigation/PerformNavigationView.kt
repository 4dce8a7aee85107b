/*
 * This is the contract the presenter uses to report a failure that offers a retry.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.MvpView

interface PerformNavigationView : MvpView {

    fun showErrorWithRetry(message: String)
}
