/*
 * Shows one service filter's description in a bottom sheet. The item comes in as a serializable
 * intent extra put there by newIntent. Its resource ids fill the icon, title, description, central
 * image and button text. Pressing the button opens the main screen's search tab with search
 * parameters built from the item's tags. A bonuses label is shown only when the item is a
 * LoyaltyServiceFilterInfoItem.
 */
package ru.evnovel.guestapp.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.rx2.setVisibleIf
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.LoyaltyServiceFilterInfoItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem

class ServiceFilterInfoScreenActivity : BottomSheetActivity() {

    override val contentViewId: Int?
        get() = R.layout.activity_service_info_screen

    override fun initViews(view: View) {
        // With skipCollapsed, the sheet never stops in a collapsed state; dragging it down hides
        // it.
        behavior.skipCollapsed = true
        // This is a cast to a non-null type: if the extra is missing, it throws here. Build the
        // intent through newIntent so the key matches.
        val item = intent.getSerializableExtra(SERVICE_FILTER_INFO_ITEM_KEY) as ServiceFilterInfoItem

        view.findViewById<ImageView>(R.id.service_info_icon).setImageResource(item.iconRes)
        view.findViewById<TextView>(R.id.service_info_title).text = resources.getString(item.titleRes)
        view.findViewById<TextView>(R.id.service_info_description).text =
            resources.getString(item.descriptionRes)
        view.findViewById<ImageView>(R.id.service_info_image)
            .setImageResource(item.centralImageRes)
        val btnApply = view.findViewById<Button>(R.id.service_info_button)
        btnApply.text = resources.getString(item.buttonTextRes)
        btnApply.setOnClickListener {
            // The item's tags are wrapped in SearchParamsData.TagId and packed into a bundle by
            // SearchFragment, which goes to the search tab with the clear-top intent.
            startActivity(
                MainActivity.getIntentClearTop(
                    this,
                    R.id.tab_search,
                    SearchFragment.produceSearchParamsBundle(
                        SearchParamsData.TagId(
                            item.tags,
                            true
                        )
                    )
                )
            )
        }
        // The label depends only on the item's runtime subtype, not on any of its fields.
        view.findViewById<TextView>(R.id.service_info_bonuses).setVisibleIf(
            item is LoyaltyServiceFilterInfoItem
        )
    }

    companion object {
        /**
         * The only key that newIntent writes and initViews reads; both sides must use this
         * constant.
         */
        private const val SERVICE_FILTER_INFO_ITEM_KEY = "ServiceFilterInfoScreenActivity.info_item"
        private const val TAG = "ServiceFilterInfoScreenActivity"

        fun newIntent(context: Context, serviceFilterInfoItem: ServiceFilterInfoItem): Intent {
            return Intent(context, ServiceFilterInfoScreenActivity::class.java).apply {
                putExtra(SERVICE_FILTER_INFO_ITEM_KEY, serviceFilterInfoItem)
            }
        }
    }
}
