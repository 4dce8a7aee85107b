/*
 * Connects WebOrderActivity to the MVP library's presenter handling: it reports one presenter
 * field, lets the library create the instance through the activity's providePresenter, and writes
 * that instance back into the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.places.weborder

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter

class `WebOrderActivity$$PresentersBinder`: PresenterBinder<WebOrderActivity>() {
  override fun getPresenterFields(): List<PresenterField<WebOrderActivity>> {
    val presenters: MutableList<PresenterField<WebOrderActivity>> = ArrayList(1)
    presenters.add(presenterBinder())
    return presenters
  }

  inner class presenterBinder : PresenterField<WebOrderActivity>(
      "presenter", null, WebOrderPresenter::class.java) {
    override fun bind(target: WebOrderActivity, presenter: MvpPresenter<*>) {
      // Casting succeeds because the field declares WebOrderPresenter as its class.
      target.presenter = presenter as ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter
    }

    override fun providePresenter(target: WebOrderActivity): MvpPresenter<*> {
      return target.providePresenter()
    }
  }
}
