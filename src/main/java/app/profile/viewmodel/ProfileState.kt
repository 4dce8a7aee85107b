/*
 * Outcome of reading the profile: the loaded user, or an error carrying no detail.
 */
package app.profile.viewmodel

import com.redmadrobot.evnovel.model.app.UserInfo

sealed class ProfileState {
    class Loaded(val userInfo: UserInfo) : ProfileState()

    object Error : ProfileState()
}
