package items

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * List of items to be shown on TYPage and also
 * the diffResult between old state and new encapsulated in one object
 */
data class TYPageData(val list: List<DisplayableItem>,
                      val diffResult: DiffUtil.DiffResult,
                      val hasReviewSection: Boolean,
                      val reviewWasSelected: Boolean)
