/*
 * A check-in data variant holding a talvoVio string and its screen type.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.analytics.Events

data class TalvoVio(
    val talvoVio: String,
    val screen: Events.TalvoVioScreenType
) : CheckInData()
