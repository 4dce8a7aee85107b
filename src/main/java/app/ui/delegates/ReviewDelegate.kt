/*
 * Places a ReviewView inside the item_review container for any PlaceholderItem position. The
 * delegate holds only the MvpDelegate and three callbacks from its constructor, and passes them
 * unchanged to the ReviewView it creates. Feedback button presses, chosen rating tags and comment
 * edits all flow through that view to those callbacks, not back through the adapter.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.DialogButton
import app.checkout.RatingCategory
import app.review.ReviewView
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import items.PlaceholderItem
import ru.platius.mobile.R

class ReviewDelegate(
    private val parentDelegate: MvpDelegate<*>,
    private val onFeedbackClick: (DialogButton) -> Unit,
    private val onTagClick: (Set<RatingCategory>) -> Unit,
    private val onCommentChangeListener: (String) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // The PlaceholderItem's contents are never read; its type alone selects this delegate.
        return items[position] is PlaceholderItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        with(holder.itemView) {
            // A ReviewView is added only when the container is empty, so rebinding the same
            // holder reuses the view already in the container.
            val container = findViewById<FrameLayout>(R.id.item_review_container)
            if (container.childCount == 0) container.addView(
                ReviewView(
                    context,
                    parentDelegate,
                    onFeedbackClick,
                    onTagClick,
                    onCommentChangeListener
                )
            )
        }
    }

    /**
     * The holder starts with an empty container, so the first bind on it creates the ReviewView.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BasicViewHolder(layoutInflater.inflate(R.layout.item_review, parent, false))
    }
}
