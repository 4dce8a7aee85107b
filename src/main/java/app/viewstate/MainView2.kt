/*
 * MVP view contract for a screen that shows loading, shows a title with an optional image, or
 * routes to the split, authorization or main screen.
 */
package app.viewstate

import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.common.Url

interface MainView2 : MvpView {

    fun showLoading()

    fun showErrorAndSwitchToMainScreen(message: String)

    fun switchToSplitScreen(params: SplitOrderParams)

    fun showContent(title: String, image: Url?)

    fun switchToAuthorizationScreen()

    fun switchToMainScreen()
}
