/*
 * A ConstraintLayout row that inflates layout_modifier into itself. Its name, price and quantity
 * setters push the text into child TextViews, which are looked up through a per-instance id cache.
 * On creation it gives itself full width, wrap-content height and a bottom padding of 8 dp.
 */
package ui.modifier

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx2.dpToPx
import app.rx2.setPaddingBottom
import ru.platius.mobile.R

internal class ModifierView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * The setter casts the looked-up view to TextView, so a lookup that returns null makes the
     * cast throw.
     */
    var name: String = ""
        set(new) {
            field = new
            (findCachedView(R.id.modifierName) as TextView).text = new
        }

    var price: String = ""
        set(new) {
            field = new
            (findCachedView(R.id.modifierPrice) as TextView).text = new
        }

    var quantity: String = ""
        set(new) {
            field = new
            (findCachedView(R.id.modifierQuantity) as TextView).text = new
        }

    init {
        // attachToRoot is true, so the inflated children become children of this view.
        LayoutInflater.from(context).inflate(R.layout.layout_modifier, this, true)

        // These params are built here and assigned to this view itself.
        LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setPaddingBottom(8.dpToPx())

            layoutParams = this
        }
    }

    /**
     * Only successful lookups are cached, so an id that is not found is searched for again on
     * every call.
     */
    fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
