/*
 * Builds the tab menu from resources and feature flags, returning a TabMenuRepository as the
 * TabMenu.
 */
package app.di.factories

import app.tabs.TabMenu
import app.tabs.TabMenuRepository
import account.FeatureFlags
import app.resources2.ResourceManager

class UiKitModule {
    fun provideTabMenu(
        resourceManager: ResourceManager, appConfigManager: FeatureFlags
    ): TabMenu = TabMenuRepository(resourceManager, appConfigManager)
}
