package ru.evnovel.guestapp.ui.activity.payment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.galnerix.ValidateCodePresenter

class `ValidateCodeActivity$$PresentersBinder` : PresenterBinder<ValidateCodeActivity>() {

  inner class presenterBinder : PresenterField<ValidateCodeActivity>("presenter", null, ValidateCodePresenter::class.java) {

    /**
     * Use this method to set your delegate to presenter
     *
     * @param target Presenter receiver
     * @param presenter Delegate for call to view
     */
    override fun bind(target : ValidateCodeActivity, presenter : MvpPresenter<*>) {
      // The cast is safe only because this field is declared with ValidateCodePresenter as its
      // class.
      target.presenter = presenter as ValidateCodePresenter
    }

    /**
     * Use this method when you want to get new presenter or find it in your own cache. Using <code>PresenterStore</code> is recommended
     *
     * @return New instance of presenter or <code>PresenterStore.findPresenter(presenterTag)</code>
     */
    override fun providePresenter(delegateReceiver : ValidateCodeActivity) : MvpPresenter<*> {
      // Delegates to the activity so the presenter is built from the intent's params.
      return delegateReceiver.providePresenter()
    }
  }

  override fun getPresenterFields() : MutableList<PresenterField<ValidateCodeActivity>> {
    // Capacity 1 matches the single presenter field this activity declares.
    val presenters = ArrayList<PresenterField<ValidateCodeActivity>>(1)
    presenters.add(presenterBinder())
    return presenters
  }
}
