/*
 * Implements TabMenu over a tab list read once from an integer array resource at construction;
 * every lookup then indexes that fixed list.
 */
package app.tabs

import account.FeatureFlags
import app.resources2.ResourceManager
import bottombar.BottomBarItem
import ru.platius.mobile.R

class TabMenuRepository(
    private val resourceManager: ResourceManager,
    private val appConfigManager: FeatureFlags
) : TabMenu {

    private val items = ArrayList<BottomTab>()

    init {
        for (resId in resourceManager.getIntegerList(R.array.app_tabs)) {
            when {
                // The pay tab is dropped when its feature flag is off, and entries of -1 are
                // skipped; any other id unknown to BottomTab throws during construction.
                resId == R.id.tab_pay && appConfigManager.isTalvoVioTabEnabled().not() -> null
                resId == -1 -> null
                else -> BottomTab.TabFactory.findByResId(resId)
                    .let(items::add)
            }
        }
    }

    override fun indexOf(menuItem: BottomTab) = items.indexOf(menuItem)

    /**
     * Throws if every entry was filtered out and the list is empty.
     */
    override fun first() = items[0]

    override fun titles() = ArrayList<BottomBarItem>().apply {
        items.forEach {
            add(BottomBarItem(resourceManager.getString(it.titleRes), it.iconRes))
        }
    }

    override fun itemAt(position: Int): BottomTab = items[position]
}
