/*
 * Provides a base row with a left and a right text, each with an optional trailing icon, in a
 * layout chosen by the subclass. The constructor inflates that layout, then applies text, icons
 * and a shared text appearance from XML attributes. The public setters change the same two
 * TextViews afterwards.
 */
package app.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.styleable.StyleableIds
import ru.platius.mobile.R

abstract class TwoSidedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the base init block, which runs before any subclass initializer, so its value must
     * not depend on subclass state.
     */
    abstract val resourceId: Int

    init {
        LayoutInflater
            .from(context)
            .inflate(resourceId, this, true)

        attrs?.apply {
            context
                .obtainStyledAttributes(this, StyleableIds.twoSidedTextView)
                .apply {
                    try {
                        // Attribute indices: 0 text appearance, 1 left icon, 2 left text, 3 right
                        // icon, 4 right text; missing resource ids read as 0.
                        getText(2)?.run {
                            findViewById<TextView>(R.id.left_text).text = "$this"
                        }

                        setLeftIcon(getResourceId(1, 0))

                        getText(4)?.run {
                            findViewById<TextView>(R.id.right_text).text = "$this"
                        }

                        setRightIcon(getResourceId(3, 0))
                        
                        setTextAppereance(getResourceId(0, 0))
                    } finally {
                        // The TypedArray is recycled even if applying an attribute throws.
                        recycle()
                    }
                }
        }
    }

    fun setLeftIcon(res: Int) {
        // The icon goes in the end slot after the text; passing 0 removes any compound drawable.
        findViewById<TextView>(R.id.left_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
    }

    fun setLeftText(value: String) {
        findViewById<TextView>(R.id.left_text).text = value
    }

    fun setRightIcon(res: Int) {
        findViewById<TextView>(R.id.right_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
    }

    fun setRightText(value: String) {
        findViewById<TextView>(R.id.right_text).text = value
    }

    fun setTextAppereance(style: Int) {
        // 0 means no style attribute was given, so the current appearance is kept.
        if (style == 0) return

        listOf(
            findViewById<TextView>(R.id.left_text),
            findViewById<TextView>(R.id.right_text)
        ).forEach { textView -> TextViewCompat.setTextAppearance(textView, style) }
    }
}
