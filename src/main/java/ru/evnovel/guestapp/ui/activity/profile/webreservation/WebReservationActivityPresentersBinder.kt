/*
 * Links WebReservationActivity's presenter field to Moxy. getPresenterFields reports one field.
 * Its providePresenter builds the presenter through the activity's provideWebReservationPresenter,
 * and its bind writes that instance into the activity's lateinit presenter property.
 */
package ru.evnovel.guestapp.ui.activity.profile.webreservation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter

class WebReservationActivityPresentersBinder : PresenterBinder<WebReservationActivity>() {

	override fun getPresenterFields() : MutableList<PresenterField<WebReservationActivity>> {
		return mutableListOf<PresenterField<WebReservationActivity>>().apply {
			add(presenterBinder())
		}
	}

	inner class presenterBinder : PresenterField<WebReservationActivity> {
		/**
		 * "presenter" matches the name of the property that bind assigns. The class argument
		 * states the presenter type this field holds.
		 */
		constructor () : super("presenter", null, WebReservationPresenter::class.java)

		override fun bind(target: WebReservationActivity, presenter: MvpPresenter<*>) {
			// The cast holds because this field's presenter is created by providePresenter below,
			// which returns a WebReservationPresenter.
			target.presenter = presenter as WebReservationPresenter
		}

		override fun providePresenter(delegated: WebReservationActivity): MvpPresenter<*> {
			return delegated.provideWebReservationPresenter()
		}
	}

}
