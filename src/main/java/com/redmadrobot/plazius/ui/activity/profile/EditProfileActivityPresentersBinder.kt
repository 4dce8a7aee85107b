package com.redmadrobot.plazius.ui.activity.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import profile.EditProfilePresenter

/**
 * The edit profile screen's presenter binder, under the name Moxy looks up for [EditProfileActivity]: it fills the
 * editPresenter field.
 */
class `EditProfileActivity$$PresentersBinder` : PresenterBinder<EditProfileActivity>() {

    inner class EditPresenterBinding :
        PresenterField<EditProfileActivity>("editPresenter", null, EditProfilePresenter::class.java) {

        override fun bind(target: EditProfileActivity, presenter: MvpPresenter<*>) {
            target.editPresenter = presenter as EditProfilePresenter
        }

        override fun providePresenter(target: EditProfileActivity): MvpPresenter<*> = EditProfilePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<EditProfileActivity>> = listOf(EditPresenterBinding())
}
