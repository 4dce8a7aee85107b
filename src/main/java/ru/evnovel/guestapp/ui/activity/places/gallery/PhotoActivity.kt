/*
 * Shows gallery photos in a full-screen swipeable pager, opened at a chosen position. Callers
 * launch it with the intent from getIntent, and providePhotoPresenter builds the presenter from
 * that intent's extras. The PhotoView methods loadPhotos, showPhotoAt and updateToolbarTitle are
 * how the screen gets updated. Page selections go back to the presenter through onPageSelected.
 */
package ru.evnovel.guestapp.ui.activity.places.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import app.rx2.BundleArgs
import app.rx2.getStatusBarHeight
import app.rx2.addPressScaleEffect

import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter
import ru.evnovel.guestapp.presentation.view.places.gallery.PhotoView
import ru.evnovel.guestapp.ui.adapters.gallery.GalleryPagerAdapter

class PhotoActivity : BaseActivity(), PhotoView, ViewPager.OnPageChangeListener {

    companion object {
        private const val TAG = "PhotoActivity"

        private const val KEY_PHOTOS = "$TAG.photos"
        private const val KEY_CURRENT_PHOTO_POS = "$TAG.current_photo_pos"

        /**
         * The photo list is stored through BundleArgs under KEY_PHOTOS, and providePhotoPresenter
         * reads it back with the same key and element type.
         */
        fun getIntent(context: Context, galleryItemPosition: Int, photos: List<GalleryItem>): Intent =
            Intent(context, PhotoActivity::class.java).apply {
                putExtra(KEY_CURRENT_PHOTO_POS, galleryItemPosition)
                BundleArgs.writeExtra(this, KEY_PHOTOS, photos)
            }
    }

    @InjectPresenter
    internal lateinit var presenter: PhotoPresenter

    @ProvidePresenter
    fun providePhotoPresenter(): PhotoPresenter {
        val photos = BundleArgs.readExtra<List<GalleryItem>>(intent, KEY_PHOTOS)
        // If the intent has no position extra, this falls back to 0, the first photo.
        val currentPosition = intent.getIntExtra(KEY_CURRENT_PHOTO_POS, 0)
        return PhotoPresenter(photos, currentPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and initViews, because both look up views by
        // id in it.
        setContentView(R.layout.activity_photo)
        initToolbar()
        initViews()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //noop
    }

    override fun onPageSelected(position: Int) {
        // Each newly selected page index is handed to the presenter, whether it came from a swipe
        // or from showPhotoAt.
        presenter.onItemChanged(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        //noop
    }

    override fun loadPhotos(photos: List<GalleryItem>) {
        // Each call installs a new adapter over any earlier one. The lambda shows a generic error
        // snack whenever the adapter invokes it.
        findViewById<ViewPager>(R.id.photo).adapter =
            GalleryPagerAdapter(photos) {
                showInfoSnack(this, getString(R.string.error_occurred))
            }
    }

    override fun showPhotoAt(position: Int) {
        // On the ViewPager, changing the item fires onPageSelected, which calls back into the
        // presenter.
        findViewById<ViewPager>(R.id.photo).setCurrentItem(position)
    }

    override fun updateToolbarTitle(title: String) {
        findViewById<TextView>(R.id.photoToolbarTitle).text = title
    }

    private fun initToolbar() {
        findViewById<RippleImageView>(R.id.close).apply {
            addPressScaleEffect()

            setOnClickListener {
                // The close button does the same thing as the system back action.
                onBackPressed()
            }
        }

        // Push the toolbar below the status bar
        (findViewById<View>(R.id.photoToolbar)
            .layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                topMargin = resources.getStatusBarHeight()
            }
    }

    private fun initViews() {
        // The activity is its own page listener. Only onPageSelected does anything; the other two
        // callbacks do nothing.
        findViewById<ViewPager>(R.id.photo).addOnPageChangeListener(this)
    }
}
