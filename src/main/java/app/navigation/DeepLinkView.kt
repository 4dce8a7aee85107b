/*
 * MVP view contract: implementers receive a possibly null deep link to handle.
 */
package app.navigation

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.DeepLink

interface DeepLinkView : MvpView {
    fun handleDeepLink(deepLink: DeepLink?)
}
