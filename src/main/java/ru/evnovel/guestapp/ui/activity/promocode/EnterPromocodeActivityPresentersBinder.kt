/*
 * Connects the activity's presenter field to the presenter library. getPresenterFields returns one
 * field descriptor, named "presenter" with a null tag. Its providePresenter delegates to the
 * activity's own factory method, and its bind writes the instance it is handed into the activity's
 * field.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter

/**
 * Holder of presenters for binding them to [EnterPromocodeActivity].
 */
class `EnterPromocodeActivity$$PresentersBinder` :
    PresenterBinder<EnterPromocodeActivity>() {

    inner class presenterBinder : PresenterField<EnterPromocodeActivity>(
        "presenter",
        null,
        EnterPromocodePresenter::class.java
    ) {
        override fun bind(target: EnterPromocodeActivity, presenter: MvpPresenter<*>) {
            // The cast expects the instance to be an EnterPromocodePresenter, the type the
            // activity's providePresenter returns. Writing the internal field requires this class
            // to sit in the same module.
            target.presenter = presenter as EnterPromocodePresenter
        }

        override fun providePresenter(objectHost: EnterPromocodeActivity): MvpPresenter<*> {
            return objectHost.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<EnterPromocodeActivity>> {
        val binders =
            ArrayList<PresenterField<EnterPromocodeActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }
}
