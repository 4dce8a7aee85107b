/*
 * Declares the MVP view contract for a list screen that shows a subtitle, a stub, or diffed items.
 */
package app.screen

import androidx.recyclerview.widget.DiffUtil
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface DataListView: MvpView {

    fun showSubtitle(subtitle: String?)

    fun showStub()

    fun showData(items: List<DisplayableItem>, diffResult: DiffUtil.DiffResult)
}
