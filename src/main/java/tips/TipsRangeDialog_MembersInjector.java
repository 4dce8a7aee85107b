/*
 * Sets TipsRangeDialog's resourceManager from a Provider when the dialog is injected.
 */
package tips;

import app.resources2.ResourceManager;
import dagger.MembersInjector;
import dialog.TipsRangeDialog;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of TipsRangeDialog (resourceManager).
 */
public final class TipsRangeDialog_MembersInjector implements MembersInjector<TipsRangeDialog> {
    /**
     * Asked for a value only inside injectMembers.
     */
    private final Provider<ResourceManager> resourceManagerProvider;

    public TipsRangeDialog_MembersInjector(Provider<ResourceManager> resourceManagerProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<TipsRangeDialog> create(Provider<ResourceManager> resourceManagerProvider) {
        return new TipsRangeDialog_MembersInjector(resourceManagerProvider);
    }

    @Override
    public void injectMembers(TipsRangeDialog instance) {
        // Until this runs, the dialog's resourceManager is unset.
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    /**
     * Static, so other injection code can set the field with a ready value. The direct write needs
     * a non-private field.
     */
    public static void injectResourceManager(TipsRangeDialog instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
