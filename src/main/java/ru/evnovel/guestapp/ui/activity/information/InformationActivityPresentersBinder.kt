/*
 * Tells the Moxy MVP library how to attach InformationPresenter to InformationActivity.
 * getPresenterFields returns a single field descriptor. Its providePresenter asks the activity to
 * build the presenter, and its bind stores the result in the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.information

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter

class `InformationActivity$$PresentersBinder` : PresenterBinder<InformationActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<InformationActivity>> {
        val presenterFields = ArrayList<PresenterField<InformationActivity>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the field named "presenter" with a null tag. Because bind writes the activity's
     * lateinit property, reading presenter before bind has run throws.
     */
    inner class presenterBinder : PresenterField<InformationActivity>("presenter", null, InformationPresenter::class.java) {

        override fun bind(target: InformationActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InformationPresenter
        }

        override fun providePresenter(delegated: InformationActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
