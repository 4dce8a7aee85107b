/*
 * Tells Moxy how to fill payRpkPresenter on a PayRpkFragment, through the one binding that
 * getPresenterFields returns.
 */
package pay.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.talvovio.PayRpkPresenter

/**
 * Binds the payRpkPresenter field of PayRpkFragment; the presenter is made by the binder (it takes no arguments).
 */
class `PayRpkFragment$$PresentersBinder` : PresenterBinder<PayRpkFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PayRpkFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<PayRpkFragment>("payRpkPresenter", null, PayRpkPresenter::class.java) {

        override fun bind(target: PayRpkFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for any presenter that is not a PayRpkPresenter.
            target.payRpkPresenter = presenter as PayRpkPresenter
        }

        // Each call builds a new PayRpkPresenter and never reads the fragment.
        override fun providePresenter(delegated: PayRpkFragment): MvpPresenter<*> = PayRpkPresenter()
    }
}
