package bottombar

import androidx.annotation.DrawableRes

/** One item of the bottom tab bar: its title and its icon (TabMenu.titles). */
data class BottomBarItem(val title: String, @DrawableRes val iconRes: Int)
