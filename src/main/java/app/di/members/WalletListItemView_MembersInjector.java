/*
 * Fills the two injected fields of an existing WalletListItemView. injectMembers resolves
 * FeatureFlags and writes appConfigManager, then resolves ResourceManager and writes
 * resourceManager. The static inject methods set one field with an object already in hand. Nothing
 * is cached, so a second injectMembers call resolves both providers again and overwrites the
 * fields.
 */
package app.di.members;

import account.FeatureFlags;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WalletListItemView_MembersInjector implements MembersInjector<WalletListItemView> {
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public WalletListItemView_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<WalletListItemView> create(Provider<FeatureFlags> appConfigManagerProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new WalletListItemView_MembersInjector(appConfigManagerProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(WalletListItemView instance) {
        // FeatureFlags is written before the ResourceManager provider is resolved. If that
        // provider throws, the view keeps the new flags with resourceManager unchanged.
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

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
