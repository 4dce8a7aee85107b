/*
 * A FrameLayout that shows either an add control or a preview with a delete button, switching on a
 * private SET/NOT_SET state. setImage decodes the content at a Uri and passes the bitmap to
 * setPreviewBitmap, which marks the state SET. The delete listener clears the preview and returns
 * the state to NOT_SET. updateButtonsVisibility applies the state to the three child views, which
 * the init block inflates and binds before any other use.
 */
package ui.imageswitcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.rx2.makeGone
import app.rx2.makeVisible
import logging.Logger
import ru.platius.mobile.R
import java.io.IOException
import java.io.InputStream

/**
 * Viewgroup with two buttons
 * One button for adding image
 * Another for deleting image
 */
class ImageSwitcherButton(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private enum class ImageState {
        SET,
        NOT_SET
    }

    private val tag = "SwitcherImageButton"

    init {
        inflateViews()
    }

    private var state = ImageState.NOT_SET

    private lateinit var addImageButon: ImageView
    private lateinit var deleteImageButton: ImageView
    private lateinit var previewImageView: ImageView

    private fun inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.view_switcher_image_button, this, true)
            .apply {
                addImageButon = findViewById(R.id.view_switcher_add_button)
                deleteImageButton = findViewById(R.id.view_switcher_delete_button)
                previewImageView = findViewById(R.id.view_switcher_preview_image)
            }
    }

    fun updateButtonsVisibility() {
        when (state) {
            ImageState.NOT_SET -> {
                addImageButon.makeVisible()
                previewImageView.makeGone()
                deleteImageButton.makeGone()
            }
            ImageState.SET -> {
                previewImageView.makeVisible()
                deleteImageButton.makeVisible()
                addImageButon.makeGone()

                // Once an image is shown, focus moves to the delete button.
                deleteImageButton.requestFocus()
            }
        }
    }

    fun setClickListenerToAddImageButton(value: () -> Unit) {
        // The listener is set on the whole view, not on the add button, and fires the callback
        // only while no image is set.
        setOnClickListener {
            if (state == ImageState.NOT_SET) {
                value.invoke()
            }
        }
    }

    fun setClickListenerToDeleteImageButton(value: (View) -> (Unit)) {
        // The drawable is cleared and the state reset before the caller's callback runs; the
        // callback receives this view.
        deleteImageButton.setOnClickListener {
            previewImageView.setImageDrawable(null)
            state = ImageState.NOT_SET
            updateButtonsVisibility()
            value.invoke(this)
        }
    }

    fun setImage(uri: Uri){
        var stream: InputStream? = null

        try {
            stream = context.contentResolver.openInputStream(uri)

            val bitmap = BitmapFactory.decodeStream(stream)

            setPreviewBitmap(bitmap)
        }
        catch (e: Exception) {
            // Any failure while opening or decoding is only logged, and the state is not reset.
            Logger.tag(tag).log("Unable to open content: $uri")
        }
        finally {
            // The stream is closed whether or not decoding succeeded. A close failure is logged
            // and not rethrown.
            try {
                if (stream != null) {
                    stream.close()
                }
            } catch (e: IOException) {
                Logger.tag(tag).log("Unable to close content: $uri")
            }
        }
    }
    fun setPreviewBitmap(previewBitmap: Bitmap) {
        previewImageView.setImageBitmap(previewBitmap)
        state = ImageState.SET
        updateButtonsVisibility()
    }
}
