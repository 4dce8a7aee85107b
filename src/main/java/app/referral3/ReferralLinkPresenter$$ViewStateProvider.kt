/*
 * Hands Moxy a new ReferralView$$State as the view state of the referral link presenter, one per
 * call.
 */
package app.referral3

import app.sharelink.`ReferralView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReferralLinkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ReferralView$$State`()
}
