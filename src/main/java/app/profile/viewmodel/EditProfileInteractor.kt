/*
 * Wraps the user-profile API for editing a profile: it reads the completeness flag, saves edits
 * and streams the current user. Saving reads the cached user once, applies the edits on top of it,
 * uploads a new photo first if there is one, then sends the update. Results are moved to IO and
 * then main schedulers before the caller gets them.
 */
package app.profile.viewmodel

import milalia.usecase.RxDisposableHolder
import app.data2.UserProfileApi
import app.rx2.ioToMain
import app.rx2.schedulersIoToMain
import com.redmadrobot.plazius.model.app.profile.UserInfoToEdit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.redmadrobot.evnovel.model.app.UserInfo

class EditProfileInteractor(
    private val profileRepository: UserProfileApi,
) : RxDisposableHolder() {

    fun observeProfileFlag(): Single<Boolean> {
        return profileRepository.isProfileComplete()
    }

    /**
     * The avatar upload, when a photo is set, must complete before updateUserInfo is subscribed;
     * if the upload fails, the chain ends and no update is sent.
     */
    fun saveUserInfo(userInfoToEdit: UserInfoToEdit): Completable {

        // firstOrError takes only the current value, so the save runs once; a stream that
        // completes empty fails the Completable with NoSuchElementException.
        return profileRepository.observeUserInfo()
            .firstOrError()
            .map { it.getOrFall() }
            .flatMapCompletable { userToMapTo ->

                (userInfoToEdit.photo
                    ?.let(profileRepository::uploadAvatar)
                    ?: Completable.complete())
                    .andThen(
                        profileRepository.updateUserInfo(userInfoToEdit.mapToUserInfo(userToMapTo))
                    )
            }
            .schedulersIoToMain()
    }

    fun markProfileEdited() {
        profileRepository.setNotificationsEnabled(true)
    }

    fun observeUserInfo(): Observable<UserInfo> {
        return profileRepository.observeUserInfo()
            .map { it.getOrFall() }
            .ioToMain()
    }

}
