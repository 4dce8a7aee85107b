package app.checkin.email

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.galnerix.AddEmailPresenter

/**
 * Binds the presenter field of AddEmailDialog; the presenter is made by the screen (it passes its arguments).
 */
class `AddEmailDialog$$PresentersBinder` : PresenterBinder<AddEmailDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<AddEmailDialog>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<AddEmailDialog>("presenter", null, AddEmailPresenter::class.java) {

        override fun bind(target: AddEmailDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddEmailPresenter
        }

        override fun providePresenter(delegated: AddEmailDialog): MvpPresenter<*> = delegated.createPresenter()
    }
}
