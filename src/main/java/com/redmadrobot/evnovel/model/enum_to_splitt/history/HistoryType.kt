package com.redmadrobot.evnovel.model.enum_to_splitt.history

import d7.c_2

/**
 * Each entry carries a wire name in c_2 and a numeric value, 100 to 121, one per entry in
 * declaration order. New entries should keep both unique, since either may be used to look a type
 * up.
 */
enum class HistoryType(val value: Int) {

	/**
	 * The annotation string, not the Kotlin constant name, is what is matched against incoming
	 * data.
	 */
	@c_2("moneyCardPayment")
	MoneyCardPayment(100),
	@c_2("moneySbolPayment")
	MoneySbolPayment(101),
	@c_2("moneyCardRefund")
	MoneyCardRefund(102),
	@c_2("bonusEvnovelPayment")
	BonusEvnovelPayment(103),
	@c_2("bonusSpasiboPayment")
	BonusSpasiboPayment(104),
	@c_2("bonusEvnovelRefund")
	BonusEvnovelRefund(105),
	@c_2("bonusSpasiboRefund")
	BonusSpasiboRefund(106),
	@c_2("tipsPayment")
	TipsPayment(107),
	@c_2("changeUpRank")
	ChangeUpRank(108),
	@c_2("changeDownRank")
	ChangeDownRank(109),
	@c_2("confirmationRank")
	ConfirmationRank(110),
	@c_2("bonusEvnovelAccrual")
	BonusEvnovelAccrual(111),
	@c_2("bonusSpasiboAccrual")
	BonusSpasiboAccrual(112),
	@c_2("bonusEvnovelAccrualCancel")
	BonusEvnovelAccrualCancel(113),
	@c_2("bonusSpasiboAccrualCancel")
	BonusSpasiboAccrualCancel(114),
	@c_2("bonusEvnovelReset")
	BonusEvnovelReset(115),
	@c_2("bonusSpasiboReset")
	BonusSpasiboReset(116),
	@c_2("applePayPayment")
	ApplePayPayment(117),
	@c_2("applePayRefund")
	ApplePayRefund(118),
	@c_2("orderClosed")
	OrderClosed(119),
	@c_2("googlePayPayment")
	GooglePayPayment(120),
	@c_2("googlePayRefund")
	GooglePayRefund(121)
}
