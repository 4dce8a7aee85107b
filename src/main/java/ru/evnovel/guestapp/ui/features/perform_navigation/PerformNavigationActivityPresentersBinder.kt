/*
 * Registers the activity's single presenter field with the MVP delegate. providePresenter supplies
 * the injected instance, and bind casts the delegate's presenter to PerformNavigationPresenter and
 * writes it back into the field.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PerformNavigationActivity$$PresentersBinder` : PresenterBinder<PerformNavigationActivity>() {

	override fun getPresenterFields(): List<PresenterField<PerformNavigationActivity>> {
		return arrayListOf(
						presenterBinder()
		)
	}

	inner class presenterBinder : PresenterField<PerformNavigationActivity>(
					"presenter", null, PerformNavigationPresenter::class.java
	) {

		override fun bind(target: PerformNavigationActivity, presenter: MvpPresenter<*>) {
			target.presenter = presenter as PerformNavigationPresenter
		}

		override fun providePresenter(delegated: PerformNavigationActivity): MvpPresenter<*> {
			return delegated.providePresenter()
		}
	}
}
