/*
 * Maps payment methods to their drawable and localized title. NOTHING is shown like cash, and a
 * new bank card is shown like a saved one.
 */
package app.paymentmethod

import app.styleable.BuildConfig
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.app.PaymentMethod
import ru.platius.mobile.R

fun PaymentMethod.getPaymentMethodIcon(): Int {
    return when (this) {
        // X_BUILD swaps in alternate card and cash icons, while the Google Pay logo stays the same
        // in both builds.
        PaymentMethod.BANK_CARD, PaymentMethod.NEW_BANK_CARD -> if (BuildConfig.X_BUILD) R.drawable.ic_profile_card_x else R.drawable.ic_profile_card
        PaymentMethod.CASH, PaymentMethod.NOTHING -> if (BuildConfig.X_BUILD) R.drawable.ic_cash_x else R.drawable.ic_cash
        PaymentMethod.GOOGLE_PAY -> R.drawable.ic_gpay_logo
    }
}

fun PaymentMethod.getPaymentMethodTitle(): String {
    // The title is resolved through the application-wide App.context rather than a context
    // supplied by the caller.
    val context = App.context

    val titleId = when (this) {
        PaymentMethod.BANK_CARD, PaymentMethod.NEW_BANK_CARD -> R.string.payment_method_bank_card
        PaymentMethod.CASH, PaymentMethod.NOTHING -> R.string.payment_method_cash
        PaymentMethod.GOOGLE_PAY -> R.string.payment_method_gpay
    }

    return context.getString(titleId)
}
