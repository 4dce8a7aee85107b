/*
 * Declares a Dagger subcomponent without modules that fills an EnterPhoneActivity's injected
 * members from the bindings its parent exposes.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity

/**
 * The phone number entry of sign-in: built from the DeepLinkComponent.
 */
@Subcomponent
interface EnterPhoneComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): EnterPhoneComponent
    }

    fun inject(activity: EnterPhoneActivity)
}
