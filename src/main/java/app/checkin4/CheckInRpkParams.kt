/*
 * Serializable arguments for the Rpk check-in screen: the organization plus a navigation type that
 * picks the screen's icon. Equality and hashing cover both fields. Two params match when both the
 * organization and the navigation type match.
 */
package app.checkin4

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

import java.io.Serializable

import ru.platius.mobile.R

class CheckInRpkParams(
    val organization: OrganizationCheckInInfo,
    val navigationType: RpkNavigationType
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInRpkParams) return false

        if (organization != other.organization) return false
        if (navigationType != other.navigationType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = organization.hashCode()
        result = 31 * result + navigationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckInRpkParams(organization=$organization, navigationType=$navigationType)"
    }


    /**
     * Each navigation type carries its drawable resource. NONE carries null, so it has no icon
     * resource.
     */
    enum class RpkNavigationType(val iconRes: Int?) {
        NONE(null),
        CLOSE(R.drawable.ic_close_grey),
        BACK(R.drawable.ic_back_black)
    }
}
