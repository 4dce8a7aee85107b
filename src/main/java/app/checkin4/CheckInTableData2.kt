/*
 * Display data for a check-in table: an optional organization icon URL and the additional button
 * state. Both fields take part in value equality.
 */
package app.checkin4

import com.redmadrobot.evnovel.model.common.Url

class CheckInTableData2(
    val organizationIconUrl: Url?,
    val additionalButtonState: AdditionalButtonState
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInTableData2) return false

        if (organizationIconUrl != other.organizationIconUrl) return false
        if (additionalButtonState != other.additionalButtonState) return false

        return true
    }

    override fun hashCode(): Int {
        // A null URL hashes as 0, which is consistent with equals treating two null URLs as equal.
        var result = organizationIconUrl?.hashCode() ?: 0
        result = 31 * result + additionalButtonState.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckInTableData(organizationIconUrl=$organizationIconUrl, additionalButtonState=$additionalButtonState)"
    }
}
