/*
 * Binds WebOrderRepository to WebOrderDataRepository, built from the API holder and the user
 * session, with one instance per web order scope component. GoodsUrlsUseCase consumes this
 * repository.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder

import account.UserSession
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.WebOrderDataRepository
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.repository.WebOrderRepository

@Module
class WebOrderRepositoryModule {
    @Provides
    @WebOrderScope
    fun provideOrderRepository(api: ApiHolder<Api>, authHolder: UserSession): WebOrderRepository {
        return WebOrderDataRepository(api, authHolder)
    }
}
