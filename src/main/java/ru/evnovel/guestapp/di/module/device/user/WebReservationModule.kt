/*
 * Provides the web reservation use case over the user profile API, kept once per
 * WebReservationScope component.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.data2.UserProfileApi
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.WebReservationScope
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase

@Module
class WebReservationModule {

    @Provides
    @WebReservationScope
    fun provideWebReservationUseCase(repository: UserProfileApi): WebReservationUseCase {
        return WebReservationUseCase(repository)
    }
}
