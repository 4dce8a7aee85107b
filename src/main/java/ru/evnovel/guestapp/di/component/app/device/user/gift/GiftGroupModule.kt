/*
 * Dagger module that exposes the GiftGroupScreenData passed to its constructor as a binding,
 * cached under GiftGroupScope for the owning component.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gift

import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.GiftGroupScope
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData

@Module
class GiftGroupModule(private val giftGroupScreenData: GiftGroupScreenData) {

    @Provides
    @GiftGroupScope
    fun provideGiftGroupScreenData(): GiftGroupScreenData {
        return giftGroupScreenData
    }

}
