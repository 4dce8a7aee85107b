/*
 * Lists the five screen calls a presenter can make on the name-entry screen; the matching state
 * class queues and forwards each one.
 */
package ru.evnovel.guestapp.presentation.view.auth

import com.arellomobile.mvp.MvpView

interface EnterNameView : MvpView {

    fun showLoading()

    fun showError(message: String)

    fun setButtonToSkip()

    fun setButtonToNext()

    fun showContent()
}
