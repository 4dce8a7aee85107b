/*
 * Renders a search field row and passes each text change to onQueryChanged. Every bind installs a
 * touch listener that clears the text when a tap ends over the right compound drawable. It also
 * subscribes, through safeSubscribe, to text changes. Each change rebuilds the compound drawables,
 * showing a clear icon only for non-blank text, and then forwards the query. Recycling is passed
 * on to the holder's onViewRecycled.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.textChanges
import app.rx2.getDrawableRes
import extensions.subscribeOnNext
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.search.SearchFieldItem
import ru.evnovel.guestapp.ui.view.BackgroundEditText

class SearchFieldItemDelegate(
    val onQueryChanged: (CharSequence) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SearchFieldItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SearchFieldItemViewHolder {
        return SearchFieldItemViewHolder(
            layoutInflater.inflate(R.layout.item_search_field, parent, false)
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as SearchFieldItemViewHolder).bind()
    }

    /**
     * The safe cast means holders of other types are ignored.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? SearchFieldItemViewHolder)?.onViewRecycled()
    }

    inner class SearchFieldItemViewHolder(view: View) : BaseViewHolder(view) {

        private val searchField: AppCompatEditText = view.findViewById<BackgroundEditText>(R.id.search_tags_edit_text)

        fun bind() {
            // Tapping the right compound drawable clears the query
            searchField.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Android orders compoundDrawables as left, top, right, bottom, so this is the
                    // right drawable, or null when no clear icon is shown.
                    val drawable = searchField.compoundDrawables[DRAWABLE_RIGHT]
                    // A tap counts when x lies within the drawable's width of the field's right
                    // edge; with right 1000 and a 48 px icon, rawX must be at least 952.
                    if (drawable != null && event.rawX >= (searchField.right - drawable.bounds.width())) {
                        searchField.text?.clear()
                        // Consuming the event stops the field from also handling this release.
                        return@setOnTouchListener true
                    }
                }
                // Returning false leaves normal touches, such as focus and cursor placement, to
                // the EditText.
                false
            }

            safeSubscribe {
                // Skipping the initial value keeps each bind from firing onQueryChanged with the
                // current text.
                searchField.textChanges().skipInitialValue()
                    .subscribeOnNext { query ->
                        val context = searchField.context
                        // Whitespace-only text counts as blank, so it hides the clear icon.
                        val drawableRight: Drawable? = if (!query.isBlank()) {
                            context.getDrawableRes(R.drawable.ic_black_close)
                        } else {
                            null
                        }
                        val drawableLeft = context.getDrawableRes(R.drawable.ic_search_x)
                        // This call replaces all four drawables, so the left search icon must be
                        // passed every time.
                        searchField.setCompoundDrawablesWithIntrinsicBounds(
                            drawableLeft,
                            null,
                            drawableRight,
                            null
                        )
                        onQueryChanged.invoke(query)
                    }
            }
        }
    }

    private companion object {
        /**
         * Index of the right drawable in the compoundDrawables array.
         */
        const val DRAWABLE_RIGHT = 2
    }
}
