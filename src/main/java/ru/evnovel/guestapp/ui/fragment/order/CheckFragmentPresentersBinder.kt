/*
 * Binds CheckFragment's Moxy presenter. getPresenterFields returns a single field binder, which
 * creates the presenter through provideCheckPresenter and assigns it to localOrderPresenter.
 */
package ru.evnovel.guestapp.ui.fragment.order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.galnerix.CheckPresenter

public class CheckFragmentPresentersBinder :
    PresenterBinder<CheckFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<CheckFragment>> {
    val presenterBinders = ArrayList<PresenterField<CheckFragment>>(1)
    presenterBinders += localOrderPresenterBinder()
    return presenterBinders
  }

  inner class localOrderPresenterBinder :
      PresenterField<CheckFragment>(
      "localOrderPresenter" ,
      null ,
      CheckPresenter::class.java
      ) {
    /**
     * The cast throws if Moxy hands over a presenter of any other type.
     */
    public override fun bind(target: CheckFragment, presenter: MvpPresenter<*>) {
      target.localOrderPresenter = presenter as CheckPresenter
    }

    public override fun providePresenter(delegate: CheckFragment): MvpPresenter<*> =
        delegate.provideCheckPresenter()
  }
}
