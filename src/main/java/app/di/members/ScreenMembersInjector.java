package app.di.members;

import account.FeatureFlags;
import app.resources2.ResourceManager;
import dagger.MembersInjector;

public final class ScreenMembersInjector implements MembersInjector<WalletListItemView> {
    /**
     * Static setters for WalletListItemView; each assigns its argument directly, with no null
     * check.
     */
    public static void injectAppConfigManager(WalletListItemView instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectResourceManager(WalletListItemView instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
