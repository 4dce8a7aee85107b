/*
 * Manages the user profile: logout, reading, updating, observing through a SubjectData stream and
 * clearing user info, toggling notifications, sending feedback or drafts, checking completeness
 * and uploading an avatar from a Uri. Completable calls only complete or fail.
 */
package app.data2

import android.net.Uri
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.Feedback
import com.redmadrobot.plazius.model.util_data.SubjectData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserProfileApi {
    fun logout(): Completable
    fun getUserInfo2(): Single<UserInfo>
    fun updateUserInfo(changeTo: UserInfo): Completable
    fun observeUserInfo(): Observable<SubjectData<UserInfo>>
    fun clearUserInfo()
    fun setNotificationsEnabled(enable: Boolean)
    fun sendFeedback(feedback: Feedback): Completable
    fun sendFeedbackDraft(feedback: Feedback): Completable
    fun isProfileComplete(): Single<Boolean>
    fun uploadAvatar(uri: Uri): Completable
}
