/*
 * Declares the MVP view contract for editing a profile: state display, reporting success, and
 * choosing an avatar source.
 */
package app.screen

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.UserInfo

interface ProfileEditView : MvpView {

    fun showLoading()

    fun showContent()

    /**
     * An overload of showContent that takes the user info to display.
     */
    fun showContent(userInfo: UserInfo)

    fun showError(message: String)

    fun clearState()

    fun resetState(userInfo: UserInfo)

    fun onEditSuccess()

    fun showAvatarVariants()

    fun showCamera()

    fun showGallery(withCrop: Boolean)
}
