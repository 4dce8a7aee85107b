/*
 * Holds one promo-code campaign row for a list: the short campaign, the place where it runs, its
 * activation state and, optionally, the full campaign data. Because the row is Serializable, every
 * property type must also be serializable, or writing it fails at runtime.
 */
package ru.evnovel.guestapp.ui_data.promocode

import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import java.io.Serializable

import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign

data class PromocodeCampaignListItem(
        // Отображаемая кампания
        val marketingCampaign: ShortMarketingCampaign,
        // Подробности о заведении, где проходит акция
        val place: PromocodeCampaignPlaceInfo,
        // Состояние активации
        val activatitonState: State,
        // Полные данные о кампании
        val originalCampaign: MarketingCampaign? = null
) : DisplayableItem, Serializable {
    enum class State {
        ACTIVATE, PROGRESS, ACTIVATED
    }
}
