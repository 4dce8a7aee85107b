/*
 * Adapts GiftGroupModule's provideGiftGroupScreenData to Dagger's Provider. get hands the held
 * module to the static method, which calls the module and passes the value through
 * ProviderUtils.checkNotNullProvided.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gift;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;

/**
 * Needs no other providers; every get delegates straight to the module.
 */
public final class GiftGroupModule_ProvideGiftGroupScreenDataFactory implements Provider {
    private final GiftGroupModule module;

    /**
     * The module is kept as given, and each get asks it again, so whether the same data comes back
     * depends on the module.
     */
    public GiftGroupModule_ProvideGiftGroupScreenDataFactory(GiftGroupModule module) {
        this.module = module;
    }

    public static GiftGroupModule_ProvideGiftGroupScreenDataFactory create(GiftGroupModule module) {
        return new GiftGroupModule_ProvideGiftGroupScreenDataFactory(module);
    }

    public static GiftGroupScreenData provideGiftGroupScreenData(GiftGroupModule instance) {
        // The module's GiftGroupScreenData passes through checkNotNullProvided before it is
        // returned.
        return ProviderUtils.checkNotNullProvided(instance.provideGiftGroupScreenData());
    }

    @Override
    public GiftGroupScreenData get() {
        return provideGiftGroupScreenData(module);
    }
}
