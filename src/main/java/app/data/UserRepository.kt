/*
 * Handles the current user's profile work: sending feedback with or without image attachments,
 * updating and loading profile info, uploading an avatar, and reading or writing flags in
 * persistent storage. Profile info lives in a BehaviorSubject. logout() fetches it from the
 * network and publishes either the result or the error into that subject. updateUserInfo and
 * getUserInfo2 both call logout() to refresh it. Every network call runs inside a base-class
 * helper that hands the lambda the user's GUID.
 */
package app.data

import android.net.Uri
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.Feedback
import com.redmadrobot.evnovel.model.converter.UserInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.model.util_data.SubjectData
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.network.UploadApiHolder
import com.redmadrobot.evnovel.network.request.FeedbackRequest
import app.data2.UserProfileApi
import account.UserSession
import ru.platius.mobile.R
import app.resources2.ResourceManager
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.subjects.BehaviorSubject

class UserRepository(
    val api: ApiHolder<Api>,
    private val uploadApi: UploadApiHolder<UploadApi>,
    private val storage: PersistentStorage,
    authHolder: UserSession,
    private val resourceManager: ResourceManager
) : BaseAuthRepository(authHolder), UserProfileApi {

    /**
     * The sizes are in bytes, so maxAttachmentSize is 5242880. maxSingleImageSize is a Float,
     * 1310720.0f, so comparing it with an image size widens the compared value to Float.
     */
    companion object {
        private const val mb = 1024 * 1024
        private const val maxAttachmentSize = 5 * mb
        private const val maxSingleImageSize = 1.25f * mb
    }

    /**
     * This subject has no value until logout() first succeeds or fails. observeUserInfo returns
     * this same instance, so subscribers get the latest value as soon as they subscribe.
     */
    private val userInfoSubject: BehaviorSubject<SubjectData<UserInfo>> = BehaviorSubject.create()

    override fun sendFeedback(feedback: Feedback): Completable {
        // userId comes from the helper's GUID rather than from the feedback. No images are sent on
        // this path.
        return makeAuthRequestCompletable { userGuid ->
            val feedbackRequest = FeedbackRequest(
                feedbackId = feedback.feedbackId,
                userId = userGuid,
                phone = feedback.phone,
                email = feedback.email,
                deviceModel = feedback.deviceModel,
                platform = feedback.platform,
                platformVersion = feedback.platformVersion,
                versionName = feedback.versionName,
                message = feedback.message
            )
            api.provide().sendFeedback(feedback.feedbackId, feedbackRequest)
        }
    }

    override fun sendFeedbackDraft(feedback: Feedback): Completable {
        return makeAuthRequestCompletable { userGuid ->
            val feedbackRequest = FeedbackRequest(
                feedbackId = feedback.feedbackId,
                userId = userGuid,
                phone = feedback.phone,
                email = feedback.email,
                deviceModel = feedback.deviceModel,
                platform = feedback.platform,
                platformVersion = feedback.platformVersion,
                versionName = feedback.versionName,
                message = feedback.message
            )

            when {
                // If any image file is missing, the request fails with a localized
                // FileNotFoundException, and nothing is uploaded.
                feedback.images.any { !File(it.path).exists() } -> {
                    Completable.error(FileNotFoundException(resourceManager.getString(R.string.feedback_error)))
                }
                else -> {
                    // Only the total size decides whether large images are swapped. For example,
                    // three 2 MB images total 6 MB, which is over 5 MB, so each one above 1.25 MB
                    // goes through resourceManager.getFile. If the images total 4 MB, every
                    // original file is sent whatever its size.
                    val imagesSize = feedback.images.map { it.imageSize }.sum()

                    val files = feedback.images.map {
                        if (imagesSize > maxAttachmentSize && it.imageSize > maxSingleImageSize) {
                            resourceManager.getFile(it.path)
                        } else {
                            File(it.path)
                        }
                    }

                    // Every part uses the field name "form-data" and the media type "image", and
                    // takes its file name from the file actually being sent.
                    val bodyParts = files.map { file ->
                        MultipartBody.Part.createFormData(
                            "form-data",
                            file.name,
                            RequestBody.create("image".toMediaTypeOrNull(), file)
                        )
                    }

                    return@makeAuthRequestCompletable uploadApi.provide()
                        .SendFeedbackWithAttachment(feedback.feedbackId, feedbackRequest, bodyParts)
                }
            }
        }
    }

    override fun updateUserInfo(userInfo: UserInfo): Completable {
        // After setUserInfo succeeds, logout() fetches the profile again and republishes it. The
        // returned Completable finishes only after that refetch finishes.
        return makeAuthRequestCompletable { userGuid ->
            api.provide()
                .setUserInfo(UserInfoConverter.toNetwork(userInfo), userGuid)
                .flatMapCompletable { logout() }
        }
    }

    override fun getUserInfo2(): Single<UserInfo> {
        // If reading the cache throws, for example when the subject is still empty and the !!
        // fails, the code refreshes through logout() and then takes the subject's first value.
        return Single.fromCallable { getCachedUserInfo() }
            .onErrorResumeNext(
                logout()
                    .andThen(observeUserInfo())
                    .firstOrError()
                    .map { it.getOrFall() }
            )
    }

    fun getResourceManager(): ResourceManager {
        return resourceManager
    }

    override fun uploadAvatar(uri: Uri): Completable {
        return makeAuthRequestCompletable { userGuid ->
            val file = File(uri.path)

            when {
                !file.exists() ->
                    Completable.error(FileNotFoundException(resourceManager.getString(R.string.feedback_error)))
                else -> {
                    // Files over 5 MB are replaced by whatever resourceManager.getFile returns.
                    // The part still carries the original file name.
                    val fileForUpload = if (file.length() > maxAttachmentSize) resourceManager.getFile(file.absolutePath) else file

                    val filePart = MultipartBody.Part.createFormData(
                        "form-data",
                        file.name,
                        RequestBody.create(
                            resourceManager.getPathFromUri(Uri.fromFile(fileForUpload)).toMediaTypeOrNull(),
                            fileForUpload
                        )
                    )

                    return@makeAuthRequestCompletable uploadApi.provide().UploadProfilePhoto(userGuid, filePart)
                }
            }
        }
    }

    fun getUploadApiHolder(): UploadApiHolder<UploadApi> {
        return uploadApi
    }

    override fun observeUserInfo(): BehaviorSubject<SubjectData<UserInfo>> {
        return userInfoSubject
    }

    /**
     * Only the reservation-finished flag in storage is set. userInfoSubject keeps its value.
     */
    override fun clearUserInfo() {
        storage.storage().setReservationFinished(true)
    }

    override fun isProfileComplete(): Single<Boolean> {
        // The result is the stored never-ask flag, which is read when the Single is subscribed,
        // not when this method is called.
        return Single.fromCallable { readNeverAskPermissionChecked() }
    }

    /**
     * This writes the same storage flag that isProfileComplete reads back.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        storage.storage().setNeverAskPermissionForExternalStorageFlag(enabled)
    }

    private fun getCachedUserInfo(): UserInfo {
        return userInfoSubject.value!!.getOrFall()
    }

    private fun readNeverAskPermissionChecked(): Boolean {
        return storage.storage().isNeverAskPermissionForExternalStorageChecked()
    }

    override fun logout(): Completable {
        // The fetched profile is converted and pushed into the subject as a success. On failure,
        // the error is pushed as well and still reaches the caller.
        return makeAuthRequestSingleToCompletable { userGuid ->
            api.provide()
                .getUserInfo(userGuid)
                .map { UserInfoConverter.fromNetwork(it) }
                .doOnSuccess { userInfoSubject.onNext(SubjectData.of(it)) }
        }
            .doOnError { userInfoSubject.onNext(SubjectData.error(it)) }
    }
}
