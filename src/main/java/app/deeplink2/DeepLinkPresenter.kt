/*
 * Hands the deep link it was built with, possibly null, to the view once, on the first attach.
 */
package app.deeplink2

import com.redmadrobot.evnovel.model.app.DeepLink
import mvp.BasePresenter
import app.navigation.DeepLinkView

class DeepLinkPresenter(private val deepLink: DeepLink?) : BasePresenter<DeepLinkView>() {
    override fun onFirstViewAttach() {
        viewState.handleDeepLink(deepLink)
    }
}
