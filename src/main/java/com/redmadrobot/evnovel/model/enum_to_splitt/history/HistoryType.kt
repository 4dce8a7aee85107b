package com.redmadrobot.evnovel.model.enum_to_splitt.history

import com.google.gson.annotations.SerializedName

/**
 * Each entry carries a wire name in SerializedName and a numeric value, 100 to 121, one per entry in
 * declaration order. New entries should keep both unique, since either may be used to look a type
 * up.
 */
enum class HistoryType(val value: Int) {

	/**
	 * The annotation string, not the Kotlin constant name, is what is matched against incoming
	 * data.
	 */
	@SerializedName("moneyCardPayment")
	MoneyCardPayment(100),
	@SerializedName("moneySbolPayment")
	MoneySbolPayment(101),
	@SerializedName("moneyCardRefund")
	MoneyCardRefund(102),
	@SerializedName("bonusEvnovelPayment")
	BonusEvnovelPayment(103),
	@SerializedName("bonusSpasiboPayment")
	BonusSpasiboPayment(104),
	@SerializedName("bonusEvnovelRefund")
	BonusEvnovelRefund(105),
	@SerializedName("bonusSpasiboRefund")
	BonusSpasiboRefund(106),
	@SerializedName("tipsPayment")
	TipsPayment(107),
	@SerializedName("changeUpRank")
	ChangeUpRank(108),
	@SerializedName("changeDownRank")
	ChangeDownRank(109),
	@SerializedName("confirmationRank")
	ConfirmationRank(110),
	@SerializedName("bonusEvnovelAccrual")
	BonusEvnovelAccrual(111),
	@SerializedName("bonusSpasiboAccrual")
	BonusSpasiboAccrual(112),
	@SerializedName("bonusEvnovelAccrualCancel")
	BonusEvnovelAccrualCancel(113),
	@SerializedName("bonusSpasiboAccrualCancel")
	BonusSpasiboAccrualCancel(114),
	@SerializedName("bonusEvnovelReset")
	BonusEvnovelReset(115),
	@SerializedName("bonusSpasiboReset")
	BonusSpasiboReset(116),
	@SerializedName("applePayPayment")
	ApplePayPayment(117),
	@SerializedName("applePayRefund")
	ApplePayRefund(118),
	@SerializedName("orderClosed")
	OrderClosed(119),
	@SerializedName("googlePayPayment")
	GooglePayPayment(120),
	@SerializedName("googlePayRefund")
	GooglePayRefund(121)
}
