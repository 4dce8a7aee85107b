/*
 * Shows a list of image URLs as a swipeable full-screen pager, starting at a given zero-based
 * index, with an "n of total" title. The start index comes from the intent on first launch and
 * from the saved state after recreation. Through ImageViewerPresenter, a first launch reports the
 * opened photo and each page selection reports a swipe, both with one-based positions.
 */
package com.redmadrobot.evnovel.ui.activity.image_viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.rx2.makeVisible
import ui.imageviewer.ImageViewerFragment
import app.organization.presenter.ImageViewerPresenter
import kotlinx.android.synthetic.main.activity_image_viewer.*
import ru.platius.mobile.R

class ImageViewerActivity : BaseActivity(), MvpView {

    /**
     * The list is read lazily from the intent, and the !! throws if the activity was started
     * without the list that createIntent supplies.
     */
    private val images: List<String> by lazy {
        intent.getStringArrayListExtra(KEY_BUNDLE_IMAGE_URLS)!!
    }

    @InjectPresenter
    lateinit var imageViewerPresenter: ImageViewerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        view_toolbar_left_icon.makeVisible()
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        // After recreation the saved current page replaces the intent's start index, which
        // defaults to 0.
        var initialTitle = if (savedInstanceState != null) {
            savedInstanceState.getInt(KEY_BUNDLE_TITLE)
        } else {
            intent.getIntExtra(KEY_BUNDLE_TITLE, 0)
        }
        // Opening is tracked only on first creation, so a rotation does not report it again.
        if (savedInstanceState == null) {
            imageViewerPresenter.trackPhotoPreviewOpen(initialTitle + 1, images.size)
        }
        setupPager(initialTitle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The current page is saved under the same key as the start index, which is what lets
        // onCreate restore it.
        outState.putInt(KEY_BUNDLE_TITLE, vpPager.currentItem)
    }

    private fun setupPager(start: Int) {
        // Each page is a fragment built from the URL at that position.
        vpPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return ImageViewerFragment.newInstance(images[position])
            }

            override fun getCount(): Int = images.size
        }
        vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                imageViewerPresenter.trackPhotoSwiped(position + 1, images.size)
                updateTitle(position)
            }
        })
        vpPager.setCurrentItem(start)
        // The title is set directly because the pager reports no selection when it is already on
        // the requested page, for example when start is 0.
        updateTitle(start)
    }

    private fun updateTitle(position: Int) {
        // For example, position 2 with 5 images gives the arguments 3 and 5.
        toolbarTitle.text =
            getString(R.string.image_viewer_title, position + 1, images.size)
    }

    companion object {
        private const val KEY_BUNDLE_TITLE = "title"
        private const val KEY_BUNDLE_IMAGE_URLS = "image_urls"

        /**
         * title is the zero-based index of the first image to show, not text.
         */
        fun createIntent(context: Context, imageUrls: List<String>, title: Int): Intent {
            return Intent(context, ImageViewerActivity::class.java).also {
                it.putStringArrayListExtra(KEY_BUNDLE_IMAGE_URLS, ArrayList(imageUrls))
                it.putExtra(KEY_BUNDLE_TITLE, title)
            }
        }
    }
}
