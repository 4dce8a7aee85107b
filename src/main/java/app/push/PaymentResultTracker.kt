package app.push

import app.resources2.ViewStateCallbacks
import com.redmadrobot.plazius.model.storage.CommonStorage
import location2.PermissionProvider

/**
    Decides, at most once per session, whether the notifications permission screen should be shown:
    only while notifications are disabled and the stored payment result counter is zero.
 */
class PaymentResultTracker(
    private val storage: CommonStorage,
    private val permissionsManager: PermissionProvider
) : ViewStateCallbacks {

    /**
     * Set on the first isLoading call, so the check runs at most once until reset.
     */
    private var checked: Boolean = false

    override fun reset() {
        checked = false

        // The counter is incremented first; when its value before that was at least 1 or
        // notifications are on, it is cleared again.
        val attemptsCount = storage.incrementPaymentResultWasShown()
        if (attemptsCount >= 1 || permissionsManager.areNotificationsEnabled()) {
            storage.clearPaymentResultWasShown()
        }
    }

    override fun isEmpty(): Boolean = permissionsManager.areNotificationsEnabled()

    /**
     * Only the first call after reset can return true; later calls return false without reading
     * storage.
     */
    override fun isLoading(): Boolean = if (checked) false else {
        checked = true

        storage.paymentResultWasShownCount() == 0 && !permissionsManager.areNotificationsEnabled()
    }

    companion object
}
