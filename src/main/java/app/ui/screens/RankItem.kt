/*
 * Holds display data for progress toward the next rank, with an optional confirmation alert. By
 * default progress is shown and the rank is not the last.
 */
package app.ui.screens

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class RankItem(
    val rankPercent: Float,
    val nextRankName: String,
    val remainingAmount: Int,
    val currency: CurrencyInfo,
    val confirmationAlert: RankAlertMessage?,
    val isShowProgress: Boolean = true,
    val isLastRank: Boolean = false
) : DisplayableItem
