/*
 * Saves an email into the user's profile and logs analytics events for the check-in add-email
 * dialog. saveEmailToProfile reads the current user info, copies it with the new email and sends
 * the whole record back as an update. The returned Completable does nothing until it is
 * subscribed. Each tracking method forwards the dialog params (organization id and name, order id
 * and type value) to the tracker unchanged.
 */
package app.checkin

import milalia.usecase.RxDisposableHolder
import app.analytics.AnalyticsTracker
import app.data2.UserProfileApi
import checkin5.AddEmailDialogParams
import com.redmadrobot.evnovel.model.analytics.Events
import io.reactivex.Completable

class CheckInEmailInteractor(private val profileRepository: UserProfileApi,
                             private val analytics: AnalyticsTracker) : RxDisposableHolder() {

    /**
     * The update sends the fetched record with only the email replaced, so every other field is
     * written back as it was read; if the fetch fails, no update is made.
     */
    fun saveEmailToProfile(email: String): Completable =
        profileRepository
            .getUserInfo2()
            .flatMapCompletable { userInfo -> profileRepository
                    .updateUserInfo(userInfo.copy(email = email))
            }


    fun trackAddEmailDialogOpen(params: AddEmailDialogParams) {
        analytics.logEvent2(
            Events.checkInAddEmailDialogOpen(
                params.organizationId,
                params.organizationName,
                params.orderId,
                params.type.value
            )
        )
    }

    fun trackAddEmailDialogSkip(params: AddEmailDialogParams) {
        analytics.logEvent2(
            Events.checkInAddEmailDialogSkip(
                params.organizationId,
                params.organizationName,
                params.orderId,
                params.type.value
            )
        )
    }

    /**
     * Only the save event carries the entered email, placed between the order id and the type
     * value.
     */
    fun trackAddEmailDialogSave(params: AddEmailDialogParams, email: String) {
        analytics.logEvent2(
            Events.checkInAddEmailDialogSave(
                params.organizationId,
                params.organizationName,
                params.orderId,
                email,
                params.type.value
            )
        )
    }

    fun trackAddEmailDialogCancel(params: AddEmailDialogParams) {
        analytics.logEvent2(
            Events.checkInAddEmailDialogCancel(
                params.organizationId,
                params.organizationName,
                params.orderId,
                params.type.value
            )
        )
    }

}
