/*
 * Tells the MVP library how to create and attach the AboutSecurityPresenter of
 * LinkCardSecurityDialogFragment. It does this through a single field descriptor whose bind stores
 * the presenter in the fragment's presenter property.
 */
package ru.evnovel.guestapp.ui.dialog.order

import app.galnerix.AboutSecurityPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LinkCardSecurityDialogFragment$$PresentersBinder` :
    PresenterBinder<LinkCardSecurityDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LinkCardSecurityDialogFragment>> {
        val list: MutableList<PresenterField<LinkCardSecurityDialogFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder :
        PresenterField<LinkCardSecurityDialogFragment>("presenter", null, AboutSecurityPresenter::class.java) {
        override fun bind(fragment: LinkCardSecurityDialogFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as AboutSecurityPresenter
        }

        override fun providePresenter(fragment: LinkCardSecurityDialogFragment): MvpPresenter<*> {
            // Unlike the card sheet's binder, this creates the presenter directly instead of
            // asking the fragment for it.
            return AboutSecurityPresenter()
        }
    }
}
