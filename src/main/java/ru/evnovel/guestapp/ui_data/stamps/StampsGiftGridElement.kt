/*
 * Grid cell for a gift, whose stamp number is taken from the gift's stamp count.
 */
package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings

class StampsGiftGridElement(val giftSettings: GiftSettings, earned: Boolean)
    : StampsGridElement(stampNumber = giftSettings.stampsCount, earned = earned)
