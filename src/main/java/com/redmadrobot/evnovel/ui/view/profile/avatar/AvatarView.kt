/*
 * A profile header made of a circular avatar image, first and last name texts, a subtitle and a
 * camera button, all inflated from one layout. init reads the styleable attributes by index and
 * applies the avatar size and the visibility of the name block. setUserInfo fills the texts and
 * falls back to placeholder strings when both names are null. The avatar comes from a bitmap or is
 * loaded from a URL with Glide, and camera clicks pass through throttleTouchEvent before they
 * reach the listener. As in the card row, children are reached through findCachedView.
 */
package com.redmadrobot.evnovel.ui.view.profile.avatar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.clicks.throttleTouchEvent
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.styleable.StyleableIds
import ru.platius.mobile.R

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Size used when the XML gives no size attribute.
     */
    private val defaultAvatarSize = resources.getDimensionPixelSize(R.dimen.dimen_80dp)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.profile_avatar_view_layout, this, true)

        // Nullable so that finally recycles only an array that was actually obtained.
        var attributes: TypedArray? = null

        try {
            attributes = context.obtainStyledAttributes(
                attrs,
                StyleableIds.AvatarView
            )
            // Indices 0, 1 and 2 must match the order of attributes in StyleableIds.AvatarView, or
            // the wrong values are read.
            val avatarSize = attributes.getDimensionPixelSize(
                0,
                defaultAvatarSize
            )

            val iconSize = attributes.getDimensionPixelSize(
                1,
                defaultAvatarSize
            )

            // The name block is shown unless the XML turns it off.
            val nameIsVisible = attributes.getBoolean(2, true)

            setNameIsVisible(nameIsVisible)
            applyAvatarSize(avatarSize, iconSize)
        } finally {
            attributes?.recycle()
        }
    }

    private fun applyAvatarSize(avatarSize: Int, iconSize: Int) {
        val params = (findCachedView(R.id.profileAvatarImage) as CircleImageView).layoutParams
        // Width and height are set only if the image already has layout params; requestLayout then
        // measures the view again with the new size.
        params?.let {
            params.width = avatarSize
            params.height = avatarSize
        }
        requestLayout()
    }

    private fun notifyCameraClick(listener: () -> Unit, it: View?) {
        throttleTouchEvent { listener() }
    }

    /**
     * A blank value hides the view, and the text is written either way.
     */
    private fun setLastName(value: String) {
        (findCachedView(R.id.profileAvatarUserLastname) as TextView).setVisibleIf(value.isBlank().not())
        (findCachedView(R.id.profileAvatarUserLastname) as TextView).text = value
    }

    private fun setName(value: String) {
        (findCachedView(R.id.profileAvatarFirstname) as TextView).setVisibleIf(value.isBlank().not())
        (findCachedView(R.id.profileAvatarFirstname) as TextView).text = value
    }

    private fun setNameIsVisible(visible: Boolean) {
        with(findCachedView(R.id.profileAvatarNameLayout) as LinearLayout) {
           if (visible) this.makeVisible() else this.makeGone()

        }
    }

    /**
     * Same rule as the name setters: blank hides the subtitle, and the text is still set.
     */
    private fun setSubtitle(value: String) {
        if (value.isBlank().not()) {
            (findCachedView(R.id.profileAvatarUserSubtitle) as TextView).makeVisible()
        } else {
            (findCachedView(R.id.profileAvatarUserSubtitle) as TextView).makeGone()
        }

        (findCachedView(R.id.profileAvatarUserSubtitle) as TextView).text = value
    }

    fun setUserInfo(firstName: String?, lastName: String?) {
        // (null, null) shows the placeholder name and subtitle and hides the last name; a first
        // name with a null last name shows only the first name and hides the other two texts.
        if (firstName == null && lastName == null) {
            setName(context.getString(R.string.profile_placeholder_name))
            setLastName("")
            setSubtitle(context.getString(R.string.profile_placeholder_name_subtitle))
        } else {
            setName(firstName.orEmpty())
            setLastName(lastName.orEmpty())
            setSubtitle("")
        }
    }

    fun showCameraButton() {
        (findCachedView(R.id.profileAvatarViewCamera) as ImageView).makeVisible()
    }

    fun setAvatarBitmap(bitmap: Bitmap) {
        (findCachedView(R.id.profileAvatarImage) as CircleImageView).setImageBitmap(bitmap)
    }

    fun setAvatarUrl(url: String) {
        // Loads the image as a bitmap with no animation, and shows ic_user_avatar both while
        // loading and when the load fails.
        Glide.with(context)
            .load(url)
            .asBitmap()
            .dontAnimate()
            .placeholder(R.drawable.ic_user_avatar)
            .error(R.drawable.ic_user_avatar)
            .into(findCachedView(R.id.profileAvatarImage) as CircleImageView)
    }

    /**
     * Each call replaces the click listener set by an earlier call.
     */
    fun setOnCameraClickListener(listener: () -> Unit) {
        (findCachedView(R.id.profileAvatarViewCamera) as ImageView).setOnClickListener {
            notifyCameraClick(listener, it)
        }
    }

    // Looks a view up by id once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        // Returns the stored view if there is one; otherwise it searches the hierarchy and stores
        // the view only when one is found.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
