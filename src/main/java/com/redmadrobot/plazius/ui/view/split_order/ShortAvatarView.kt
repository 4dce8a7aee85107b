/*
 * A round avatar image with a counter label and a title label, set up from XML attributes when the
 * view is built. The init block inflates the layout and then sends each attribute through the same
 * setters used at runtime. setAvatar chooses between a silhouette on grey, a URL loaded by Glide,
 * or a silhouette on a given colour. Toggling showCounter animates the counter's scale and moves
 * the image's end margin, and disabling the view dims every child except the title.
 */
package com.redmadrobot.plazius.ui.view.split_order

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx2.getChildViews as allChildren
import app.rx2.animateScale
import app.rx2.getViewColor
import app.rx2.applyAlphaIf as setAlphaWhen
import app.rx2.setVisibleIf
import kotlinx.android.synthetic.main.view_short_avatar.view.*
import com.bumptech.glide.Glide
import ru.platius.mobile.R

/*
 * Round avatar with an optional <counter> and <subtitle>.
 *
 * <counter> and <subtitle> should be hidden by default
 */

class ShortAvatarView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passes defStyleAttr 0, so no default style attribute is applied when inflated from XML
     * through this two-argument form.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {

        private const val ALPHA_DISABLED = 0.3f
    }

    /**
     * Used for both width and height of the image when the XML gives no size.
     */
    private val defaultSize = resources.getDimensionPixelSize(R.dimen.dimen_46dp)
    /**
     * End margin given to the image only while the counter is shown, making room for it.
     */
    private val counterMargin = resources.getDimensionPixelSize(R.dimen.dimen_6dp)

    /**
     * Grey fallback background used when no colour resource, colour or URL is supplied.
     */
    private val emptyAvatarColor = getViewColor(R.color.gray_zero)

    private var avatarBackgroundRes: Int = 0
    private var avatarBackgroundColor: Int = 0
    private var avatarUrl: String? = null
    private var avatarRes: Int = 0

    /**
     * Kept so that a new toggle can cancel a scale animation that is still running.
     */
    private var counterAnimator: ValueAnimator? = null
    /**
     * Only changes the label text, for example 3 becomes "3"; whether it shows is decided by
     * showCounter.
     */
    var counter: Int = 0
        set(value) {
            field = value
            short_avatar_counter.text = "$value"
        }

    var showCounter: Boolean = false
        set(value) {
            field = value

            short_avatar_counter.setVisibleIf(field)

            // Cancelling first stops two animations from fighting over the counter's scale.
            counterAnimator?.cancel()
            counterAnimator = animateScale(short_avatar_counter, field)

            // The margin is counterMargin when shown and 0 when hidden.
            val avatarViewLayoutParams = short_avatar_image.layoutParams as LayoutParams
            avatarViewLayoutParams.setMarginEnd(
                    if (field) {
                        counterMargin
                    } else {
                        0
                    }
            )
            // Assigning the params back makes the view pick up the changed margin.
            short_avatar_image.layoutParams = avatarViewLayoutParams
        }

    var subtitle: String? = null
        set(value) {
            field = value
            // A null subtitle clears the label instead of showing "null".
            short_avatar_title.text = value ?: ""
        }
    var showSubtitle: Boolean = false
        set(value) {
            field = value
            short_avatar_title.setVisibleIf(field)
        }

    init {
        // Must come before the attribute reads, because every setter below touches the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_short_avatar, this, true)

        // Declared outside try so the finally block can recycle it even if a read throws.
        var a: TypedArray? = null
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ShortAvatarView)

            // Attributes are read by position in the ShortAvatarView styleable; a missing height
            // or width falls back to defaultSize.
            applySize(
                    height = a.getDimensionPixelSize(1, defaultSize),
                    width = a.getDimensionPixelSize(3, defaultSize)
            )
            showCounter = a.getBoolean(4, false)
            showSubtitle = a.getBoolean(6, false)

            isEnabled = a.getBoolean(5,
                    true) // по-умолчанию - активное состояние отображения

            // A missing colour yields resource id 0, which setAvatarBackgroundColorRes turns into
            // the grey fallback.
            setAvatarBackgroundColorRes(a.getResourceId(0, 0))
            setAvatarRes(a.getResourceId(2, R.drawable.ic_human_figure))
        } finally {
            a?.recycle()
        }
    }

    private fun setAvatarBackgroundColorInt(newAvatarBackgroundColor: Int) {
        avatarBackgroundColor = newAvatarBackgroundColor
        short_avatar_image.setCircleBackgroundColor(avatarBackgroundColor)
    }

    private fun setAvatarBackgroundColorRes(resId: Int) {
        avatarBackgroundRes = resId
        // An id of 0 means no colour resource was given, so the grey fallback is used.
        val newBackgroundInt = if (resId != 0) {
            getViewColor(resId)
        } else {
            emptyAvatarColor
        }
        setAvatarBackgroundColorInt(newBackgroundInt)
    }

    private fun setAvatarRes(resId: Int) {
        avatarRes = resId
        // The id is stored even when it is 0, but the image currently shown is left unchanged.
        if (resId == 0) {
            return
        }

        short_avatar_image.setImageResource(avatarRes)
    }

    /**
     * Loads as a bitmap with no crossfade, and shows the silhouette both while loading and on
     * failure.
     */
    private fun setAvatarUrl(url: String) {
        avatarUrl = url
        Glide.with(context)
                .load(avatarUrl)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.ic_human_figure)
                .error(R.drawable.ic_human_figure)
                .into(short_avatar_image)

    }

    /**
     * The URL wins over the colour: setAvatar(red, "url") gives a grey background with the loaded
     * image, setAvatar(red, null) gives the silhouette on red, and setAvatar(null, null) gives the
     * silhouette on grey.
     */
    fun setAvatar(newAvatarBackgroundColor: Int?, newAvatarUrl: String?) {
        when {
            newAvatarBackgroundColor == null && newAvatarUrl == null -> {
                // Пустые аватары делаем серыми силуэтами
                setAvatarBackgroundColorInt(emptyAvatarColor)
                setAvatarRes(R.drawable.ic_human_figure)
            }
            newAvatarUrl != null -> {
                setAvatarBackgroundColorInt(emptyAvatarColor)
                setAvatarUrl(newAvatarUrl)
            }
            newAvatarBackgroundColor != null -> {
                setAvatarBackgroundColorInt(newAvatarBackgroundColor)
                setAvatarRes(R.drawable.ic_human_figure)
            }
        }
    }

    private fun applySize(
            @Px height: Int,
            @Px width: Int) {
        // Edits the existing params in place; if the image has none, no size is applied, but a
        // layout pass is still requested.
        short_avatar_image.layoutParams?.let {
            it.width = width
            it.height = height
        }
        requestLayout()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // After super, each child that passes the check gets ALPHA_DISABLED; when the view is
        // enabled, the check is false for every child.
        allChildren()
                .setAlphaWhen(ALPHA_DISABLED) {
                    !enabled && id != this@ShortAvatarView.short_avatar_title.id // нельзя засерять параметры прозрачности для <subtitle>
                }
    }

}
