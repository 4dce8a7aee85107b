/*
 * Lists PhotoActivity's single presenter field for Moxy. The activity's providePresenter creates
 * the presenter when Moxy has none stored, and bind assigns it to the field.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds PhotoActivity's presenter field for the MVP library; the activity builds the presenter from its intent's photos and position.
 */
class `PhotoActivity$$PresentersBinder` : PresenterBinder<PhotoActivity>() {

    /**
     * A one-element list, built anew on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PhotoActivity>> =
        ArrayList<PresenterField<PhotoActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<PhotoActivity>("presenter", null, PhotoPresenter::class.java) {
        override fun bind(target: PhotoActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is of another class.
            target.presenter = presenter as PhotoPresenter
        }

        /**
         * Called by Moxy only when no presenter is kept under "presenter", so the intent is read
         * only for a new presenter.
         */
        override fun providePresenter(delegated: PhotoActivity): MvpPresenter<*> = delegated.providePhotoPresenter()
    }
}
