/*
 * Hands Moxy a new InviteFriendView$$State as the view state of the referral presenter, one per
 * call.
 */
package app.referral3

import app.marketing2.`InviteFriendView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReferralPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InviteFriendView$$State`()
}
