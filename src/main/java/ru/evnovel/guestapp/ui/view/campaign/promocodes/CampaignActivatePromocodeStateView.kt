/*
 * Shows one of three promocode activation states (an activate button, a progress bar or a success
 * text), picked by setState. Clicks on the button go to the callback most recently passed to
 * setOnActivateButtonClick.
 */
package ru.evnovel.guestapp.ui.view.campaign.promocodes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

class CampaignActivatePromocodeStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_campaign_activate_promocode, this)
        // The lambda reads activateButtonClickListener at click time, so a callback set after
        // construction still takes effect. With none set, a click does nothing.
        findViewById<Button>(R.id.promocode_campaign_activate_button).setOnClickListener {
            activateButtonClickListener?.invoke()
        }
    }

    private var activateButtonClickListener: (() -> Unit)? = null

    fun setOnActivateButtonClick(clickListener: () -> Unit) {
        this.activateButtonClickListener = clickListener
    }

    fun setState(state: PromocodeCampaignListItem.State) {
        // Each view is shown only when state matches its value, so for any one State at most one
        // of the three is visible.
        findViewById<Button>(R.id.promocode_campaign_activate_button).setVisibleOrInvisible(state == PromocodeCampaignListItem.State.ACTIVATE)
        findViewById<ProgressBar>(R.id.promocode_campaign_activate_progress).setVisibleIf(state == PromocodeCampaignListItem.State.PROGRESS)
        findViewById<TextView>(R.id.promocode_campaign_activate_success).setVisibleIf(state == PromocodeCampaignListItem.State.ACTIVATED)
    }
}
