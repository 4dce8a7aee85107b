/*
 * Links the Moxy presenter field of AutoLocationDetectActivity to its presenter. Moxy gets the
 * instance through the field's providePresenter, which returns the activity's injected presenter,
 * and bind casts it and writes it back into the activity's field.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter

// Moxy finds this binder by its class name.
class `AutoLocationDetectActivity$$PresentersBinder` : PresenterBinder<AutoLocationDetectActivity>() {
	/**
	 * Identifies the field by the name "presenter", a null tag and the presenter class.
	 */
	inner class presenterBinder : PresenterField<AutoLocationDetectActivity>("presenter", null,AutoLocationDetectPresenter::class.java) {
		override fun bind(target: AutoLocationDetectActivity, presenter: MvpPresenter<*>) {
			target.presenter = presenter as AutoLocationDetectPresenter
		}
		override fun providePresenter(target: AutoLocationDetectActivity): MvpPresenter<*> {
			return target.providePresenter()
		}
	}

	override fun getPresenterFields(): List<PresenterField<AutoLocationDetectActivity>> {
		// Capacity 1 because the activity declares exactly one presenter field.
		val f = ArrayList<PresenterField<AutoLocationDetectActivity>>(1)
		f.add(presenterBinder())
		return f
	}
}
