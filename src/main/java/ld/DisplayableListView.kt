/*
 * View contract that only receives a list of displayable items.
 */
package ld

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface DisplayableListView : MvpView {
    fun showData(items: List<DisplayableItem>)
}
