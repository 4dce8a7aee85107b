/*
 * Declares the Dagger subcomponent that injects a GiftGroupActivity, with bindings from the
 * GiftGroupModule given to its builder and from the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gift

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity

/**
 * One group of gifts or stamps: built from the UserComponent with its GiftGroupScreenData.
 */
@Subcomponent(modules = [GiftGroupModule::class])
interface GiftGroupComponent {

    @Subcomponent.Builder
    interface Builder {

        fun giftGroupModule(module: GiftGroupModule): Builder

        fun build(): GiftGroupComponent
    }

    fun inject(activity: GiftGroupActivity)
}
