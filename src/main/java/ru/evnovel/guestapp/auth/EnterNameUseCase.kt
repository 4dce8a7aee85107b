/*
 * Takes only the first profile emission (an error if the stream completes empty), merges the new
 * name into it through UserInfoToEdit and completes when the profile update completes.
 */
package ru.evnovel.guestapp.auth

import milalia.usecase.RxDisposableHolder

import app.data2.UserProfileApi

import com.redmadrobot.plazius.model.app.profile.UserInfoToEdit

import io.reactivex.Completable

class EnterNameUseCase(private val profileRepository: UserProfileApi): RxDisposableHolder() {

    fun changeName(newName: String): Completable {
        return profileRepository.observeUserInfo().firstOrError().map {
            it.getOrFall()
        }.flatMapCompletable {
            profileRepository.updateUserInfo(changeTo = UserInfoToEdit(newName).mapToUserInfo(it))
        }
    }
}
