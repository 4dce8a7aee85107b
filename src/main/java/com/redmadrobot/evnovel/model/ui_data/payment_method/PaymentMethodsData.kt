/*
 * Wraps a list of payment type entries in one Serializable value.
 */
package com.redmadrobot.evnovel.model.ui_data.payment_method

import java.io.Serializable

data class PaymentMethodsData(val list: List<PaymentTypeData>) : Serializable
