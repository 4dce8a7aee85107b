/*
 * Binds QuitAskDialog's presenter for the Moxy library. Moxy reads the one-entry field list, gets
 * a presenter from providePresenter and passes it to bind, which stores it in the dialog.
 */
package ui.dialogs

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import profile.QuitPresenter

/**
 * Moxy binder for QuitAskDialog; it lists the single presenter field so Moxy can assign and create it.
 */
class `QuitAskDialog$$PresentersBinder` : PresenterBinder<QuitAskDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<QuitAskDialog>> {
        // Capacity 1 because the dialog has a single presenter field.
        val list = ArrayList<PresenterField<QuitAskDialog>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<QuitAskDialog>("presenter", null, QuitPresenter::class.java) {
        override fun bind(target: QuitAskDialog, presenter: MvpPresenter<*>) {
            // The cast fails with an exception if the presenter passed in is not a QuitPresenter.
            target.presenter = presenter as QuitPresenter
        }

        /**
         * The presenter is a new one; the dialog takes nothing into it.
         */
        override fun providePresenter(target: QuitAskDialog): MvpPresenter<*> {
            return QuitPresenter()
        }
    }
}
