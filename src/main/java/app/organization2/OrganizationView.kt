/*
 * View contract for showing organization content and opening its ranks info screen.
 */
package app.organization2

import app.evvalin.EvvaLinContent
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo

interface OrganizationView : MvpView {
    fun showContent(content: EvvaLinContent)
    fun switchToRanksInfoScreen(info: OrganizationInfo)
}
