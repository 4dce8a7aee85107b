package com.redmadrobot.evnovel.model.app.hisotry

import com.google.gson.annotations.SerializedName

/**
 * Each constant pairs a wire string, given by SerializedName, with a numeric value. Codes run 100 to 116 in
 * declaration order, so a new entry takes 117 and no existing number should be reused.
 */
enum class HistoryType(val value: Int) {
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
    BonusSpasiboReset(116);
}
