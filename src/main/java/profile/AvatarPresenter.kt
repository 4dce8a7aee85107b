/*
 * Handles the avatar-change screen. A chosen source opens the gallery or the camera on the view,
 * and a change-avatar click only logs that the screen was opened.
 */
package profile

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.profile.AvatarMethod
import com.redmadrobot.plazius.model.ui_data.profile.AvatarTypeData
import app.di.AppComponentProvider
import javax.inject.Inject
import mvp.BasePresenter
import app.screen.PhotoSourceView

class AvatarPresenter : BasePresenter<PhotoSourceView>() {

    @Inject internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    private fun sendAvatarScreenOpen() {
        analytics.logEvent(Events.PROFILE_CHANGE_AVATAR_SCREEN_OPEN)
    }

    /**
     * Only GALLERY and CAMERA lead anywhere; any other method is ignored.
     */
    fun onAvatarTypeSelected(item: AvatarTypeData) {
        when (item.avatarMethod) {
            AvatarMethod.GALLERY -> viewState.showGallery()
            AvatarMethod.CAMERA -> viewState.showCamera()
            else -> {
            }
        }
    }

    /**
     * Logs analytics only; it does not open any picker.
     */
    fun onChangeAvatarClick() {
        sendAvatarScreenOpen()
    }
}
