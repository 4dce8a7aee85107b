/*
 * Converts a core gift into the marketing-campaign Gift model, always giving it status Active and
 * passing id as the last argument.
 */
package ru.evnovel.guestapp.model.mapper

import com.redmadrobot.plazius.model.app.marketing_campaigns.BonusGiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus

fun ru.evnovel.guestapp.core.model.gift.Gift.toOldGift(): Gift =
    Gift(
        "",
        GiftDescription(
            name,
            description,
            imageUrl,
            smallImageUrl,
            bonusAmount?.toInt()?.let { BonusGiftDescription(it) }
        ),
        expirationDate,
        GiftStatus.Active,
        settingsId,
        null,
        id
    )
