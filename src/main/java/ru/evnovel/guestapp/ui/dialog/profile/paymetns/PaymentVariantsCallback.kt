/*
 * One method, called with the PaymentTypeData of the row the guest chose; what happens next is up
 * to the host.
 */
package ru.evnovel.guestapp.ui.dialog.profile.paymetns

import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

/**
 * A host of [PaymentVariantsDialog] (its activity, target or parent fragment) that is told the chosen payment method.
 */
interface PaymentVariantsCallback {

    fun onPaymentMethodSelected(paymentTypeData: PaymentTypeData)
}
