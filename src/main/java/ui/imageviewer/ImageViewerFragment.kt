/*
 * Shows one remote image full screen with zoom, plus progress and error states and a retry button.
 * newInstance puts the URL into the arguments. onCreateView finds the image, progress and error
 * views and calls loadImage, which has Glide download the file and hand it to ImageLoadTarget. The
 * target switches the progress and error views as the load starts, fails or succeeds. On success
 * it gives the file's URI to SubsamplingScaleImageView. Retry repeats the same lookup and load.
 */
package ui.imageviewer

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.rx2.getArgs
import app.rx2.makeGone
import app.rx2.makeVisible
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.redmadrobot.evnovel.ui.view.DottedProgressView
import java.io.File
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import ru.platius.mobile.R

class ImageViewerFragment : Fragment() {

    companion object Factory {

        /**
         * Bundle(1) is sized for its single entry. The key must match the one read in loadImage.
         */
        fun newInstance(
            imageUrl: String
        ): ImageViewerFragment {
            return ImageViewerFragment().apply {
                arguments = Bundle(1).apply {
                    putString("image_url", imageUrl)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_image_viewer, container, false)
        rootView.findViewById<Button>(R.id.imageViewerRetry).setOnClickListener { onRetryClicked(this, rootView, it) }
        val imageView: SubsamplingScaleImageView = rootView.findViewById(R.id.imageViewerImage)
        val progressView: DottedProgressView = rootView.findViewById(R.id.imageViewerProgress)
        val errorView: View = rootView.findViewById(R.id.imageViewerError)
        loadImage(imageView, progressView, errorView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadImage(imageView: SubsamplingScaleImageView, progressView: View, errorView: View) {
        // downloadOnly yields a cached File instead of a decoded bitmap, which suits the
        // subsampling view because it reads the image from a source itself.
        Glide.with(imageView.context)
            .load(getArgs().getString("image_url"))
            .downloadOnly(ImageLoadTarget(errorView, progressView, imageView))
    }

    /**
     * A private nested class, not inner, so it holds only the three views it switches and no
     * reference to the fragment.
     */
    private class ImageLoadTarget(
        private val errorView: View,
        private val progressView: View,
        private val imageView: SubsamplingScaleImageView
    ) : SimpleTarget<File>() {

        /**
         * On success both overlays are hidden and the image view reads the downloaded file through
         * a file URI.
         */
        override fun onResourceReady(resource: File, transition: GlideAnimation<in File>?) {
            makeGone(errorView)
            makeGone(progressView)
            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
        }

        /**
         * On failure the error view is shown and the image view is left as it was.
         */
        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            makeVisible(errorView)
            makeGone(progressView)
        }

        override fun onLoadStarted(placeholderDrawable: Drawable?) {
            makeGone(errorView)
            makeVisible(progressView)
        }
    }

    /**
     * The views are found again from the root view captured when the listener was set, and the
     * same load runs again. onLoadStarted then hides the error view and shows progress.
     */
    private fun onRetryClicked(fragment: ImageViewerFragment, rootView: View, view: View) {
        val imageView: SubsamplingScaleImageView = rootView.findViewById(R.id.imageViewerImage)
        val progressView: DottedProgressView = rootView.findViewById(R.id.imageViewerProgress)
        val errorView: View = rootView.findViewById(R.id.imageViewerError)
        loadImage(imageView, progressView, errorView)
    }
}
