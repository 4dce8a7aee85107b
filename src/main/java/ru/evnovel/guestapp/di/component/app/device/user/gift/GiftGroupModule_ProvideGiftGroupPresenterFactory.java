package ru.evnovel.guestapp.di.component.app.device.user.gift;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;

/**
 * Needs no other providers; every get delegates straight to the module.
 */
public final class GiftGroupModule_ProvideGiftGroupPresenterFactory implements Provider {
    private final GiftGroupModule module;

    public GiftGroupModule_ProvideGiftGroupPresenterFactory(GiftGroupModule module) {
        this.module = module;
    }

    public static GiftGroupModule_ProvideGiftGroupPresenterFactory create(GiftGroupModule module) {
        return new GiftGroupModule_ProvideGiftGroupPresenterFactory(module);
    }

    public static GiftGroupScreenData provideGiftGroupPresenter(GiftGroupModule instance) {
        // The module's GiftGroupScreenData passes through checkNotNullProvided before it is
        // returned.
        return ProviderUtils.checkNotNullProvided(instance.provideGiftGroupPresenter());
    }

    @Override
    public GiftGroupScreenData get() {
        return provideGiftGroupPresenter(module);
    }
}
