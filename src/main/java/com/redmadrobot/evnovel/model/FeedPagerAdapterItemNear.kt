/*
 * Sealed set of rows for the nearby-organizations pager. Each organization element wraps one
 * organization with its wallet, and a single data-free object stands for the trailing "more" stub,
 * each with its own layout.
 */
package com.redmadrobot.evnovel.model

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.platius.mobile.R

sealed class FeedPagerAdapterItemNear(val layoutId: Int) {

    class FeedItemNearElement(val data: OrganizationWithWallet): FeedPagerAdapterItemNear(R.layout.fragment_main_feed_organization_nearby_recycler_item)
    object FeedItemNearMore: FeedPagerAdapterItemNear(R.layout.fragment_main_feed_organizations_pager_stub)

    companion object {

        /**
         * Максимальное количество элементов организаций
         */
        internal const val MAX_ORGANIZATION_ITEMS_COUNT = 9
    }
}
