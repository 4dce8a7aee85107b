/*
 * Builds EnableNotificationsParams from an optional organization and an optional phone-or-email
 * string, passing both on unchanged; one shared object serves every call.
 */
package app.checkout

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams

object NotificationParamsFactory : (OrganizationInfo?, String?) -> EnableNotificationsParams {
  override fun invoke(
    orgInfo: OrganizationInfo?,
    phoneNumberOrEmail: String?
  ): EnableNotificationsParams {
    return EnableNotificationsParams(orgInfo, phoneNumberOrEmail)
  }
}
