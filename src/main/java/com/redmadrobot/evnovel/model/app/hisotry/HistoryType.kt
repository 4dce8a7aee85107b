package com.redmadrobot.evnovel.model.app.hisotry

import d7.c_2

/**
 * Each constant pairs a wire string, given by c_2, with a numeric value. Codes run 100 to 116 in
 * declaration order, so a new entry takes 117 and no existing number should be reused.
 */
enum class HistoryType(val value: Int) {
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
    BonusSpasiboReset(116);
}
