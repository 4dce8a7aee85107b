/*
 * Gives the MVP library ImageViewerActivity's one presenter field. PresenterFieldBinder makes a
 * new ImageViewerPresenter when asked, and bind writes it into imageViewerPresenter.
 */
package com.redmadrobot.evnovel.ui.activity.image_viewer

import app.organization.presenter.ImageViewerPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds ImageViewerActivity's presenter field for the MVP library; the presenter needs no
 * arguments.
 */
class `ImageViewerActivity$$PresentersBinder` : PresenterBinder<ImageViewerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ImageViewerActivity>> =
        ArrayList<PresenterField<ImageViewerActivity>>(1).apply { add(PresenterFieldBinder()) }

    /**
     * The name string follows the field, imageViewerPresenter, rather than the plain "presenter"
     * the other screens here use.
     */
    inner class PresenterFieldBinder :
        PresenterField<ImageViewerActivity>("imageViewerPresenter", null, ImageViewerPresenter::class.java) {
        override fun bind(target: ImageViewerActivity, presenter: MvpPresenter<*>) {
            target.imageViewerPresenter = presenter as ImageViewerPresenter
        }

        /**
         * The activity is ignored; every call gives a fresh presenter.
         */
        override fun providePresenter(delegated: ImageViewerActivity): MvpPresenter<*> = ImageViewerPresenter()
    }
}
