/*
 * Builds the end-date label by inserting the date, formatted as "dd MMMM", into a string resource;
 * a null date gives null.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import android.content.Context
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

fun getMarketingCampaignDatesText(context: Context, to: EvnovelDateTime?): String? {
    return to?.let {
        context.getString(R.string.marketing_campaign_end_date_placeholder, it.value.toString("dd MMMM"))
    }
}
