package com.redmadrobot.evnovel.model.app.hisotry

/**
 * Holds only a rank index; nothing here sets its range.
 */
data class RankHistoryInfo(val index: Int)
