package com.redmadrobot.plazius.ui.view.split_order;

import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of SplitOrderBottomPanelLayout (resourceManager).
 */
public final class SplitOrderBottomPanelLayout_MembersInjector implements MembersInjector<SplitOrderBottomPanelLayout> {
    private final Provider<ResourceManager> resourceManagerProvider;

    public SplitOrderBottomPanelLayout_MembersInjector(Provider<ResourceManager> resourceManagerProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<SplitOrderBottomPanelLayout> create(Provider<ResourceManager> resourceManagerProvider) {
        return new SplitOrderBottomPanelLayout_MembersInjector(resourceManagerProvider);
    }

    @Override
    public void injectMembers(SplitOrderBottomPanelLayout instance) {
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    public static void injectResourceManager(SplitOrderBottomPanelLayout instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
