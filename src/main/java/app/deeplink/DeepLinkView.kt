package app.deeplink

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.DeepLink

/**
 * View that resolves the incoming deep link (handed to a callback, null when there is none) and
 * opens the start screen with it; DeepLinkViewState replays both.
 */
interface DeepLinkView : MvpView {
    fun requestFirebaseDeepLink(callback: (DeepLink?) -> Unit)
    fun switchToStartScreen(link: DeepLink?)
}
