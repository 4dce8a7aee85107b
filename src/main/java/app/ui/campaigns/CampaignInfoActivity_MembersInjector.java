/*
 * Supplies CampaignInfoActivity with feature flags. The injector keeps a FeatureFlags provider,
 * and injectMembers reads it once per call and routes the value through injectAppConfigManager
 * into the activity.
 */
package app.ui.campaigns;

import account.FeatureFlags;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for the campaign info activity; it writes the field directly.
 */
public final class CampaignInfoActivity_MembersInjector implements MembersInjector<CampaignInfoActivity>
{
    /**
     * Named after the target field rather than the FeatureFlags type it provides.
     */
    private final Provider<FeatureFlags> appConfigManagerProvider;

    public CampaignInfoActivity_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
    }

    public static MembersInjector<CampaignInfoActivity> create(Provider<FeatureFlags> appConfigManagerProvider) {
        return new CampaignInfoActivity_MembersInjector(appConfigManagerProvider);
    }

    @Override
    public void injectMembers(CampaignInfoActivity instance) {
        // Nothing checks for null: whatever the provider returns, null included, is stored as it
        // is.
        injectAppConfigManager(instance, appConfigManagerProvider.get());
    }

    /**
     * Assigns the feature flags to appConfigManager.
     */
    public static void injectAppConfigManager(CampaignInfoActivity campaignInfoActivity, FeatureFlags appConfigManager)
    {
        campaignInfoActivity.appConfigManager = appConfigManager;
    }
}
