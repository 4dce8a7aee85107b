package app.ui.campaigns;

import account.FeatureFlags;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
import dagger.MembersInjector;

/**
 * Field injector for the campaign info activity; it writes the field directly.
 */
public final class CampaignInfoMembersInjector implements MembersInjector<CampaignInfoActivity>
{
    /**
     * Assigns the feature flags to appConfigManager, despite the method's name.
     */
    public static void injectRouter(CampaignInfoActivity campaignInfoActivity, FeatureFlags appConfigManager)
    {
        campaignInfoActivity.appConfigManager = appConfigManager;
    }
}
