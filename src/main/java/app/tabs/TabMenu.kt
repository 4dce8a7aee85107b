/*
 * Abstracts an ordered bottom-tab menu: positions, the first tab, lookup by position and bar
 * items.
 */
package app.tabs

import bottombar.BottomBarItem

interface TabMenu {
    fun indexOf(menuItem: BottomTab): Int
    fun first(): BottomTab
    fun titles(): List<BottomBarItem>
    fun itemAt(position: Int): BottomTab
}
