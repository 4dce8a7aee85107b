package app.rx2

import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

/** True for the Spasibo bonuses, which the check shows without a struck-through full sum. */
fun PaymentTypeCode?.isSpasiboBonus(): Boolean = this == PaymentTypeCode.SPASIBO_BONUS
