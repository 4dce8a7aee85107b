/*
 * Tells the MVP library how to supply and attach the single presenter of
 * LinkCardBottomSheetDialogFragment. getPresenterFields returns one field descriptor. Its
 * providePresenter creates the BindCardOfferPresenter, and its bind stores the presenter that the
 * library hands back into the fragment's presenter property.
 */
package ru.evnovel.guestapp.ui.dialog.order

import app.galnerix.BindCardOfferPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LinkCardBottomSheetDialogFragment$$PresentersBinder` :
    PresenterBinder<LinkCardBottomSheetDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LinkCardBottomSheetDialogFragment>> {
        val list: MutableList<PresenterField<LinkCardBottomSheetDialogFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder :
        PresenterField<LinkCardBottomSheetDialogFragment>("presenter", null, BindCardOfferPresenter::class.java) {
        override fun bind(fragment: LinkCardBottomSheetDialogFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as BindCardOfferPresenter
        }

        /**
         * Creation is left to the fragment's own providePresenter, so the fragment decides which
         * instance is used.
         */
        override fun providePresenter(fragment: LinkCardBottomSheetDialogFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
