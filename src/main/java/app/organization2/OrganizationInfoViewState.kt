package app.organization2

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * The view state of the ranks info screen, whose presenter only reports analytics: it records no
 * commands.
 */
class OrganizationInfoViewState : MvpViewState<MvpView>(), MvpView
