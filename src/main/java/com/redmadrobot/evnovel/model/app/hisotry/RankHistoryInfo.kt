/*
 * Serializable wrapper around a single integer rank index; no range is enforced.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

data class RankHistoryInfo(val index: Int) : Serializable
