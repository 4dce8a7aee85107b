package ru.evnovel.guestapp.ui.activity.places.gallery

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter

class `GalleryActivity$$PresentersBinder` : PresenterBinder<GalleryActivity>() {

  inner class presenterBinder : PresenterField<GalleryActivity>("presenter", null, GalleryPresenter::class.java) {
    override fun bind(target : GalleryActivity, presenter : MvpPresenter<*>) {
      // Cast matches the GalleryPresenter class given to this field.
      target.presenter = presenter as GalleryPresenter
    }

    /**
     * Use this method when you want to get new presenter or find it in your own cache. Using <code>PresenterStore</code> is recommended
     *
     * @return New instance of presenter or <code>PresenterStore.findPresenter(presenterTag)</code>
     */
    override fun providePresenter(delegateReceiver : GalleryActivity) : MvpPresenter<*> {
      // Builds the presenter from the intent extras via the activity's provider method.
      return delegateReceiver.provideGalleryPresenter()
    }
  }

  override fun getPresenterFields() : MutableList<PresenterField<GalleryActivity>> {
    // One entry, for the single presenter field.
    val presenters = ArrayList<PresenterField<GalleryActivity>>(1)
    presenters.add(presenterBinder())
    return presenters
  }
}
