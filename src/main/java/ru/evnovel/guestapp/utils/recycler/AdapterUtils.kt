/*
 * Builds the item list a paginated RecyclerView shows, and pairs DiffUtil results with their new
 * list.
 */
package ru.evnovel.guestapp.utils.recycler

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import app.pagination.PaginationState
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.guestapp.model.common.FirstErrorItem
import ru.evnovel.guestapp.model.common.LoadingItem

/**
 * Runs DiffUtil.calculateDiff on this callback, with move detection on by default, and pairs the
 * result with newList.
 */
fun DiffUtil.Callback.calculateDiff(newList: List<DisplayableItem>) =
        DataDiffResult(newList, DiffUtil.calculateDiff(this))


fun <Entity : DisplayableItem, ReloadConditionData> PaginationState<Entity, ReloadConditionData>
        .produceCampaignsPaginationList(
                resourceManager: ResourceManager,
                externalDataList: List<DisplayableItem> = dataList
) : List<DisplayableItem> {

    // Fallback text for every error item whenever the state's errorMessage is null.
    val emptyString = resourceManager.getString(R.string.error_label)

    // Branch order matters: an error with no data gives one full-screen error item, and empty
    // without error gives only the placeholder. Otherwise data is framed by edge indicators; e.g.
    // start fully loaded, end not, three items gives [item, item, item, LoadingItem].
    return when {
        hasLoadingErrorAndEmpty() -> listOf(FirstErrorItem(errorMessage
                ?: emptyString))
        isEmptyWithoutError() -> listOf(CampaignsEmptyItem())
        else -> mutableListOf<DisplayableItem>().apply {
            // At each edge an error wins over loading, and a fully loaded edge adds nothing.
            if (isLoadingErrorStart) add(ErrorItem(errorMessage ?: emptyString))
            else if (!isAllLoadedStart) add(LoadingItem)
            addAll(externalDataList)
            if (isLoadingErrorEnd) add(ErrorItem(errorMessage ?: emptyString))
            else if (!isAllLoadedEnd) add(LoadingItem)
        }
    }

}
