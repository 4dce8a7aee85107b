/*
 * Shows a two-column grid of GalleryItem photos passed in the launch intent, and opens a single
 * photo when one is tapped. The list travels from getIntent to GalleryPresenter, which pushes it
 * back through showPhotos. Taps go to the presenter, which answers with switchToPhotoScreen. A
 * scroll subscription gives the toolbar elevation whenever the grid is scrolled away from its top.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_gallery.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter
import ru.evnovel.guestapp.presentation.view.places.gallery.GalleryView
import ru.evnovel.guestapp.ui.adapters.gallery.GalleryAdapterDelegate
import app.rx2.dp
import app.rx2.getListExtra
import app.rx2.getViewString
import app.rx2.makeGone
import app.rx2.putListExtra

class GalleryActivity : BaseActivity(), GalleryView {

  companion object {

    private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f
    private val DEFAULT_TOOLBAR_ELEVATION = dp(4)

    private const val TAG = "GalleryActivity"
    private const val KEY_PHOTOS = "$TAG.photos"

    /**
     * Stores photos under KEY_PHOTOS, the key that provideGalleryPresenter reads back.
     */
    fun getIntent(context : Context, photos : List<GalleryItem>) = Intent(context, GalleryActivity::class.java)
        .apply {
          putListExtra(KEY_PHOTOS, photos)
        }
  }

  @InjectPresenter internal lateinit var presenter : GalleryPresenter
  private val adapter = DelegationAdapter<GalleryItem>()

  /**
   * The generated presenters binder calls this to build the presenter from the intent's photo
   * list.
   */
  @ProvidePresenter
  fun provideGalleryPresenter() = GalleryPresenter(intent.getListExtra(KEY_PHOTOS))

  override fun onCreate(savedInstanceState : Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_gallery)
    initToolbar()
    initViews()
  }

  private fun initViews() {
    // The delegate's click callback sends the tapped item to the presenter rather than opening
    // PhotoActivity directly.
    adapter.addDelegates(GalleryAdapterDelegate { presenter.onItemClicked(it) })
    gallery_recycler.layoutManager = GridLayoutManager(this, 2)
    gallery_recycler.adapter = adapter
    safeSubscribe {
      gallery_recycler
          .scrollEvents()
          .subscribe {
            // canScrollVertically(-1) is true while the list can still scroll up, meaning the grid
            // is not at its top; the toolbar then gets DEFAULT_TOOLBAR_ELEVATION, and zero
            // otherwise.
            val notOnTheTop = gallery_recycler.canScrollVertically(-1)
            gallery_toolbar.elevation = if (notOnTheTop) DEFAULT_TOOLBAR_ELEVATION else DEFAULT_TOOLBAR_NO_ELEVATION
          }
    }
  }

  override fun showPhotos(pPhotos : List<GalleryItem>) {
    // Clearing first makes each call replace the shown list rather than append to it.
    adapter.clear()
    adapter.addAll(pPhotos)
  }

  private fun initToolbar() {
    gallery_toolbar.view_toolbar_left_icon.makeGone()
    gallery_toolbar.view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    gallery_toolbar.tv_toolbar_title.text = gallery_toolbar.getViewString(R.string.gallery_toolbar_photo)
  }

  override fun switchToPhotoScreen(photo : GalleryItem) {
    // Passes the position of the first item equal to photo, together with the whole list; for
    // example, tapping the third item sends index 2.
    val intent = PhotoActivity.getIntent(this, adapter.items.indexOf(photo), adapter.items)
    startActivity(intent)
  }
}
