/*
 * Serializable arguments for the TalvoVio check-in screen: the organization, the navigation icon
 * type, and an analytics screen type. Unlike the other two fields, screen is a var, so it may be
 * reassigned after construction.
 */
package app.checkin4

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

import java.io.Serializable

import ru.platius.mobile.R

class CheckInTalvoVioParams(
    val organization: OrganizationCheckInInfo,
    val navigationType: TalvoVioNavigationType,
    var screen: Events.TalvoVioScreenType
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInTalvoVioParams) return false

        if (organization != other.organization) return false
        if (navigationType != other.navigationType) return false
        if (screen != other.screen) return false

        return true
    }

    /**
     * screen takes part in both equals and hashCode. Reassigning it changes how an existing
     * instance compares and hashes.
     */
    override fun hashCode(): Int {
        var result = organization.hashCode()
        result = 31 * result + navigationType.hashCode()
        result = 31 * result + screen.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckInTalvoVioParams(organization=$organization, navigationType=$navigationType, screen=$screen)"
    }


    /**
     * NONE carries no drawable.
     */
    enum class TalvoVioNavigationType(val iconRes: Int?) {
        NONE(null),
        CLOSE(R.drawable.ic_close_grey),
        BACK(R.drawable.ic_back_black)
    }
}
