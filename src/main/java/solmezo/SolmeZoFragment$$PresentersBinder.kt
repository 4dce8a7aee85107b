/*
 * Binds SolmeZoFragment's one presenter field for the Moxy library. It lists the field, creates
 * the presenter and assigns it to the fragment.
 */
package solmezo

import app.presenter.NearestOrganizationInfoPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds SolmeZoFragment's presenter field for the MVP library; the presenter needs no arguments.
 */
class `SolmeZoFragment$$PresentersBinder` : PresenterBinder<SolmeZoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<SolmeZoFragment>> =
        ArrayList<PresenterField<SolmeZoFragment>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<SolmeZoFragment>("presenter", null, NearestOrganizationInfoPresenter::class.java) {
        override fun bind(target: SolmeZoFragment, presenter: MvpPresenter<*>) {
            // The cast fails with an exception if Moxy hands over any other presenter type.
            target.presenter = presenter as NearestOrganizationInfoPresenter
        }

        /**
         * Built with no arguments, so the fragment passes nothing into it at creation.
         */
        override fun providePresenter(delegated: SolmeZoFragment): MvpPresenter<*> = NearestOrganizationInfoPresenter()
    }
}
