/*
 * Enumerates the bottom navigation tabs, pairing each view id with a fragment factory, an icon and
 * a title, and maps a view id back to its tab.
 */
package app.tabs

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.pay.PayFragment
import app.profile.ProfileMainFragment
import mainfeed.MainFeedFragment
import solmezo.SolmeZoFragment
import ru.platius.mobile.R
import ui.places.map.PlacesMapFragment

@Suppress("unused")
enum class BottomTab(
    @IdRes val idRes: Int,
    val fragmentFactory: () -> Fragment,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int
) {
    /**
     * The factory is a lambda, so the fragment is built only when the factory is invoked, not when
     * the enum itself is initialized.
     */
    PLACES(
        R.id.tab_places,
        {
            PlacesMapFragment.newInstance()
        },
        R.drawable.ic_navbar_places,
        R.string.bottom_bar_item_places
    ),
    PAY(
        R.id.tab_pay,
        {
            PayFragment.newInstance()
        },
        R.drawable.ic_navbar_order,
        R.string.bottom_bar_item_check
    ),
    FEED(
        R.id.tab_feed,
        {
            MainFeedFragment.create()
        },
        R.drawable.ic_navbar_feed,
        R.string.bottom_bar_item_feed
    ),
    PROFILE(
        R.id.tab_profile,
        {
            ProfileMainFragment.newInstance()
        },
        R.drawable.ic_navbar_profile,
        R.string.bottom_bar_item_profile
    ),
    COFIX_MAIN(
        R.id.tab_cofix_main,
        {
            SolmeZoFragment.create()
        },
        R.drawable.ic_navbar_cofix_main,
        R.string.bottom_bar_item_main
    );

    companion object TabFactory {
        /**
         * Scans the tabs in declaration order and returns the first whose idRes equals resId; an
         * id that matches no tab throws IllegalArgumentException naming that id, so callers must
         * pass only tab ids.
         */
        fun findByResId(@IdRes resId: Int): BottomTab =
            BottomTab.values()
                .filter { resId == it.idRes }
                .firstOrNull()
                ?: throw kotlin.IllegalArgumentException("unable to find tab for res $resId")
    }
}
