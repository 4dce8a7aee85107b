/*
 * A toggle control that switches between a folded and an expanded look when tapped. The
 * constructor does three things in order: it inflates a layout holding the icon view, it reads the
 * XML attributes into the properties, and it builds a text label and a click handler. The icon
 * setter looks up the inflated icon view, so inflation must come first. Each tap flips isExpanded.
 * Its setter runs updateState, which swaps the icon, animates the background tint and shows or
 * hides the label, and then the new state is reported to toggleListener.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import app.styleable.StyleableIds
import androidx.appcompat.content.res.AppCompatResources
import app.rx2.dpToPx
import app.rx2.getViewDrawable
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import ru.platius.mobile.R

class ServiceFilterToggleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var textView: TextView

    /**
     * A wrapped and mutated copy of the background resource, so the tint animations change only
     * this button and not other views that share the same drawable.
     */
    private lateinit var bgDrawable: Drawable

    var isExpanded: Boolean = false
        set(value) {
            // Skipping equal values keeps a repeated assignment from replaying the icon and tint
            // animation.
            if (field == value) return
            field = value
            updateState()
        }

    /**
     * The tint target for the folded state. It is only stored, so a change shows at the next
     * updateState and not at once.
     */
    var backgroundColorFolded: Int = 0
        set(value) {
            if (field == value) return
            field = value
        }

    /**
     * The tint target for the expanded state. Like the folded colour, it takes effect only at the
     * next state change.
     */
    var backgroundColorExpanded: Int = 0
        set(value) {
            if (field == value) return
            field = value
        }

    var expandedText: String? = null
        set(value) {
            if (field == value) return
            field = value
            // initAttrs runs before initViews creates the label, so during construction the value
            // is only stored and initViews copies it in later.
            if (::textView.isInitialized) textView.text = value
        }

    var iconDrawableFolded: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            // The folded icon is shown at once whatever isExpanded is, and the icon view is made
            // visible. This relies on the layout being inflated before initAttrs runs.
            findViewById<AppCompatImageView>(R.id.iconView)?.setImageDrawable(field)
            findViewById<AppCompatImageView>(R.id.iconView)?.makeVisible()
        }

    var iconDrawableExpanded: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
        }

    /**
     * Called after each tap with the new expanded state.
     */
    var toggleListener: ((Boolean) -> Unit)? = null

    init {

        // Inflating first puts iconView in place for the icon setters that initAttrs calls.
        inflate(context, R.layout.view_service_filter_toggle_button, this)

        initAttrs(attrs)
        initViews()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {

            // Attribute indices are 0 for the expanded icon, 1 for the folded icon, 2 for the
            // expanded colour, 3 for the folded colour and 4 for the text. A resource id of -1
            // marks a missing icon and leaves it null.
            context.obtainStyledAttributes(it, StyleableIds.ServiceFilterToggleButton).apply {

                try {

                    val iconFoldedResId = getResourceId(1, -1)
                    iconDrawableFolded = if (iconFoldedResId != -1) {
                        AppCompatResources.getDrawable(context, iconFoldedResId)
                    } else {
                        null
                    }

                    val iconExpandedResId = getResourceId(0, -1)
                    iconDrawableExpanded = if (iconExpandedResId != -1) {
                        AppCompatResources.getDrawable(context, iconExpandedResId)
                    } else {
                        null
                    }

                    // A missing folded colour falls back to white, and a missing expanded colour
                    // falls back to DEFAULT_BG_COLOR_EXPANDED.
                    backgroundColorFolded = getColor(3, Color.WHITE)

                    backgroundColorExpanded = getColor(2, DEFAULT_BG_COLOR_EXPANDED)

                    expandedText = getString(4)
                } finally {
                    // Recycling in finally returns the typed array even if a lookup throws.
                    recycle()
                }
            }
        }
    }

    private fun initViews() {
        orientation = HORIZONTAL

        bgDrawable =
            DrawableCompat.wrap(getViewDrawable(R.drawable.background_service_filter_toggle)).mutate()
        background = bgDrawable

        textView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 12.dpToPx, 16.dpToPx, 12.dpToPx)
            gravity = Gravity.CENTER
            setTextAppearance(context, R.style.B14_White)

            // Initial value; later changes to expandedText are applied by its setter.
            text = expandedText
            // Hidden at first, to match the initial isExpanded value of false.
            makeGone()
        }

        addView(textView)

        setOnClickListener {
            // Assigning isExpanded already runs updateState through its setter. The listener is
            // told the new state after the visuals have started.
            isExpanded = !isExpanded
            updateState()
            toggleListener?.invoke(isExpanded)
        }
    }

    private fun updateState() {
        if (isExpanded) {
            findViewById<AppCompatImageView>(R.id.iconView)?.setImageDrawable(iconDrawableExpanded)
            (iconDrawableExpanded as? AnimationDrawable)?.start()

            // ofArgb calls the drawable's setTint by property name and blends ARGB values, for
            // example from white to yellow over 300 ms. Before the first toggle no tint has been
            // applied, so the background shows the resource's own colours.
            val colorAnim: ObjectAnimator = ObjectAnimator.ofArgb(
                bgDrawable, "tint", backgroundColorFolded, backgroundColorExpanded
            )
            colorAnim.duration = EXPAND_ANIMATION_DURATION
            colorAnim.start()

        } else {
            findViewById<AppCompatImageView>(R.id.iconView)?.setImageDrawable(iconDrawableFolded)
            (iconDrawableFolded as? AnimationDrawable)?.start()

            val colorAnim: ObjectAnimator = ObjectAnimator.ofArgb(
                bgDrawable, "tint", backgroundColorExpanded, backgroundColorFolded
            )
            colorAnim.duration = EXPAND_ANIMATION_DURATION
            colorAnim.start()
        }

        // The label is visible only in the expanded state.
        textView.setVisibleIf(isExpanded)
    }

    companion object {

        private const val DEFAULT_BG_COLOR_EXPANDED = Color.YELLOW

        private const val DEFAULT_BG_COLOR_FOLDED = Color.WHITE

        private const val EXPAND_ANIMATION_DURATION = 300L
    }
}
