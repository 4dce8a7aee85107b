/*
 * Shows one saved payment card as a full-width row of fixed height: the card's last four digits,
 * an ellipsis view and a brand icon, or a default card icon when there is no card. The layout,
 * background and default icon all follow the BuildConfig.X_BUILD flag, read while the view is
 * built. setCard is the entry point, and a null card is handed to clearCard. Child views are
 * fetched through findCachedView, which keeps each view it finds in a map keyed by id.
 */
package com.redmadrobot.evnovel.ui.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.model.app.PaymentCard
import app.rx2.dp
import app.rx2.makeGone
import app.rx2.makeVisible
import app.styleable.BuildConfig
import ru.platius.mobile.R

class PaymentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, which is the inflate call in init, so the flag is read once per
     * view.
     */
    private val layoutResId by lazy {
        if (BuildConfig.X_BUILD) R.layout.profile_payment_card_view_x else R.layout.profile_payment_card_view
    }

    /**
     * A getter, so the flag is read again each time clearCard asks for the empty-state icon.
     */
    private val profileCardIconId: Int
        get() =
            if (BuildConfig.X_BUILD) {
                R.drawable.ic_profile_card_x
            } else {
                R.drawable.ic_profile_card
            }

    init {
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        // Replaces any layout params from XML with a parent-filling width and a fixed height of
        // 48.dp.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            48.dp
        )
        if (BuildConfig.X_BUILD) {
            setBackgroundResource(R.color.white)
        } else {
            setBackgroundResource(R.drawable.default_ripple)
        }
    }

    fun setCard(card: PaymentCard?) {
        if (card != null) {
            (findCachedView(R.id.profilePaymentCardViewValue) as TextView).text = card.onlyLastFourNumbers
            (findCachedView(R.id.profilePaymentCardViewValue) as TextView).makeVisible()
            (findCachedView(R.id.profilePaymentCardViewElipsize) as TextView).makeVisible()
            // Only these two exact strings set an icon; any other cardType keeps whatever icon the
            // view showed before, such as an earlier card's brand or the default set by clearCard.
            when (card.cardType) {
                "MasterCard" -> (findCachedView(R.id.profilePaymentCardViewIcon) as ImageView).setImageResource(R.drawable.ic_master_card)
                "VISA" -> (findCachedView(R.id.profilePaymentCardViewIcon) as ImageView).setImageResource(R.drawable.ic_visa)
            }
        } else {
            clearCard()
        }
    }

    /**
     * Empties and hides the digits and the ellipsis, then puts back the default icon for this
     * build flag.
     */
    private fun PaymentCardView.clearCard() {
        (findCachedView(R.id.profilePaymentCardViewValue) as TextView).text = ""
        (findCachedView(R.id.profilePaymentCardViewValue) as TextView).makeGone()
        (findCachedView(R.id.profilePaymentCardViewElipsize) as TextView).makeGone()
        (findCachedView(R.id.profilePaymentCardViewIcon) as ImageView).setImageResource(profileCardIconId)
    }

    /**
     * Holds only views that were found; an id with no view is looked up again on every call.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    // Looks a view up by id once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
