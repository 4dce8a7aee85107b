/*
 * Shows one place-summary view per organization in a view pager. Each page gets the shared MVP
 * delegate and fling callback, and the view itself is returned as the page key. Lookup and removal
 * then work on that same view.
 */
package app.places.map2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import places.panel.PlaceShortInfoView

class OrganizationPagerAdapter(
        private val organizations: List<OrganizationMapInfo>,
        private val mvpDelegate: MvpDelegate<*>,
        private val onItemFlingOccurred: () -> Unit
) :
        PagerAdapter() {

    override fun getCount(): Int = organizations.size

    override fun isViewFromObject(view: View, key: Any): Boolean {
        // Keys come from instantiateItem, so a page matches only its own view instance.
        return key == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val itemView = PlaceShortInfoView(context, organizations[position]).apply {
            onFlingOccurred = onItemFlingOccurred
            onAttachedDelegate(mvpDelegate)
        }

        // The view must be added to the container before it is returned.
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        (key as? View)?.let(container::removeView)
    }

}
