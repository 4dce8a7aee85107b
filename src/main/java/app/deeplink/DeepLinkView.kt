package app.deeplink

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.DeepLink

/**
 * View that reports incoming deep links through a listener and can open one.
 */
interface DeepLinkView : MvpView {
    fun setDeepLinkListener(listener: (DeepLink) -> Unit)
    fun openDeepLink(deepLink: DeepLink)
}
