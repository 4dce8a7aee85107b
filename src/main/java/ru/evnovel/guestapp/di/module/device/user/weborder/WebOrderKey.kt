package ru.evnovel.guestapp.di.module.device.user.weborder

import dagger.MapKey
import ru.evnovel.guestapp.model.common.WebOrderType

/**
 * The key of a web order use case in the map that WebOrderModule picks from by WebOrderType.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class WebOrderKey(val value: WebOrderType)
