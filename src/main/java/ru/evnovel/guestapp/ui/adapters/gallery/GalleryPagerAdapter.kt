/*
 * Supplies ViewPager pages, one per gallery item, each inflated from item_photo and loaded with
 * Glide into a zoomable TouchImageView. loadPhoto puts the page into a loading state, wires the
 * retry button to call loadPhoto again, and hides the progress bar on success. On failure it hides
 * and clears the photo, shows retry and calls errorListener. The inflated view itself is the page
 * key, which isViewFromObject compares against and destroyItem removes.
 */
package ru.evnovel.guestapp.ui.adapters.gallery

import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.ortiz.touchview.TouchImageView
import app.rx2.makeGone
import app.rx2.makeVisible
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem

class GalleryPagerAdapter(private val items: List<GalleryItem>, private val errorListener: () -> Unit) :
    PagerAdapter() {

    /**
     * Each call starts from the loading state, so a retry after a failure shows the progress bar
     * again and hides the retry button.
     */
    private fun loadPhoto(item: GalleryItem, view: View) {
        with(view) {
            findViewById<ProgressBar>(R.id.photo_progress).makeVisible()
            findViewById<ImageView>(R.id.retry_button).makeGone()
            findViewById<TouchImageView>(R.id.photo).makeVisible()

            findViewById<ImageView>(R.id.retry_button).setOnClickListener { loadPhoto(item, view) }

            Glide.with(context)
                .load(item.url)
                .listener(object : RequestListener<String, GlideDrawable> {

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into the photo view itself;
                        // this callback only hides the progress bar.
                        findViewById<ProgressBar>(R.id.photo_progress).makeGone()
                        return false
                    }

                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ProgressBar>(R.id.photo_progress).makeGone()
                        findViewById<ImageView>(R.id.retry_button).makeVisible()
                        // Clearing the drawable keeps a zoomed earlier image from staying in the
                        // view.
                        findViewById<TouchImageView>(R.id.photo).setImageDrawable(null)
                        findViewById<TouchImageView>(R.id.photo).makeGone()
                        errorListener.invoke()
                        // Returning true marks the failure as handled here, so Glide does not
                        // apply its own failure handling to the photo view.
                        return true
                    }

                })
                .into(findViewById<TouchImageView>(R.id.photo))
        }
    }

    override fun isViewFromObject(view: View, key: Any): Boolean {
        return key == view
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * The view is added to the container before it is returned, because the returned object is the
     * key ViewPager later passes to isViewFromObject and destroyItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.item_photo, container, false)

        loadPhoto(items[position], view)

        container.addView(view)

        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        // A key that is not a View is skipped instead of throwing.
        val view = key as? View
        if (view != null) {
            container.removeView(view)
        }
    }
}
