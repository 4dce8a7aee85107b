/*
 * Hands Moxy the view state for EditProfilePresenter through its one override.
 */
package profile

import app.screen.ProfileEditViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [EditProfilePresenter] its view state (ProfileEditViewState, which replays the edit screen's commands), under
 * the name Moxy looks up.
 */
class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Makes a new ProfileEditViewState on every call; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ProfileEditViewState()
}
