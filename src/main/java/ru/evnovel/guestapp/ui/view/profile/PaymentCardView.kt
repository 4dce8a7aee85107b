/*
 * Shows one payment card: the layout is inflated into this RelativeLayout at construction, and
 * showCardNumber then fills the number text and picks a brand icon.
 */
package ru.evnovel.guestapp.ui.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.redmadrobot.evnovel.model.app.PaymentCard
import ru.platius.mobile.R

class PaymentCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_payment_card_view_x, this, true)
    }

    /**
     * A null card leaves the number text empty and falls through to the generic card icon.
     */
    fun showCardNumber(card: PaymentCard?) {
        findViewById<TextView>(R.id.payment_card_number)
                .text = card?.onlyLastFourNumbers

        findViewById<ImageView>(R.id.payment_card_icon)
                .setImageResource(when (card?.cardType) {
            "MasterCard" -> R.drawable.ic_master_card
            "VISA" -> R.drawable.ic_visa
            else -> R.drawable.ic_profile_card_x
        })
    }
}
