/*
 * Holds a weak reference to a PersonalFeedFragment so the notification rationale UI can later
 * resume or abandon the request. Both actions do nothing once the fragment is gone.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class PersonalFeedFragmentOnNotificationPermissionGrantedPermissionRequest(
    target: PersonalFeedFragment
) : PermissionRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 10 must equal the notification request code so that onRequestPermissionsResult sends the
        // answer to the notification branch.
        target.requestPermissions(PERMISSION_ONNOTIFICATIONPERMISSIONGRANTED,
            10)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onNotificationPermissionRejected()
    }

}
