/*
 * Links the Moxy presenter field of ChooseUserLocationActivity to its presenter. Moxy asks the
 * field's providePresenter, which returns the activity's presenter property, and bind casts the
 * instance it is given and stores it back in that property.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter

// Moxy finds this binder by its class name.
class `ChooseUserLocationActivity$$PresentersBinder` : PresenterBinder<ChooseUserLocationActivity>() {
	/**
	 * Identifies the field by the name "presenter", a null tag and the presenter class.
	 */
	inner class presenterBinder : PresenterField<ChooseUserLocationActivity>("presenter", null,ChooseUserLocationPresenter::class.java) {
		override fun bind(target: ChooseUserLocationActivity, presenter: MvpPresenter<*>) {
			target.presenter = presenter as ChooseUserLocationPresenter
		}
		override fun providePresenter(target: ChooseUserLocationActivity): MvpPresenter<*> {
			return target.providePresenter()
		}
	}

	override fun getPresenterFields(): List<PresenterField<ChooseUserLocationActivity>> {
		// Capacity 1 because the activity declares exactly one presenter field.
		val f = ArrayList<PresenterField<ChooseUserLocationActivity>>(1)
		f.add(presenterBinder())
		return f
	}
}
