package ru.evnovel.guestapp.ui.features.start

import com.arellomobile.mvp.MvpView

/**
 * The launcher's view: a splash with a loader while StartPresenter works out where to go.
 */
interface StartView : MvpView {

    /**
     * The message is shown under a fixed error title with a retry button.
     */
    fun showErrorWithRetry(message: String)

    /**
     * Back to the loader after a retry.
     */
    fun showContent()
}
