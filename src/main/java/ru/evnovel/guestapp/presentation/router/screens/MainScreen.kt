/*
 * Builds every route into the main activity. Most members check X_BUILD. When it is true they
 * return MainScreenRoot over ru.evnovel.guestapp's MainActivity, chosen by a tab resource id plus
 * an optional Bundle. When it is false they return a screen over the older MainActivity, chosen by
 * a BottomTab value. getSearchScreen and campaignsFeedScreen skip the flag and always use
 * MainScreenRoot.
 */
package ru.evnovel.guestapp.presentation.router.screens

import app.styleable.BuildConfig.X_BUILD
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.tabs.BottomTab
import com.redmadrobot.evnovel.ui.activity.main.MainActivity
import ru.platius.mobile.R
import ru.terrakok.cicerone.android.support.SupportAppScreen

object MainScreen {
    fun getSearchScreen(data: Bundle? = null): SupportAppScreen {
        return MainScreenRoot(tab = R.id.tab_search, tabData = data)
    }

    /**
     * These are getters, not stored values, so each access builds a fresh screen object;
     * mainScreen relies on the default tab, R.id.tab_feed.
     */
    val mainScreen: SupportAppScreen
        get() = if(X_BUILD) MainScreenRoot() else MainScreenOld()

    val feedScreen: SupportAppScreen
        get() = if(X_BUILD) MainScreenRoot(tab = R.id.tab_feed) else MainScreenOld(BottomTab.FEED)

    val campaignsFeedScreen: SupportAppScreen
        get() = MainScreenRoot(tab = R.id.tab_campaigns)

    /**
     * With X_BUILD set, payScreen and profileScreen both open R.id.tab_profile, while the other
     * branch maps them to BottomTab.PAY and BottomTab.PROFILE respectively.
     */
    val payScreen: SupportAppScreen
        get() = if(X_BUILD) MainScreenRoot(tab = R.id.tab_profile) else MainScreenOld(BottomTab.PAY)

    val profileScreen: SupportAppScreen
        get() = if(X_BUILD) MainScreenRoot(tab = R.id.tab_profile)
                else MainScreenOld(BottomTab.PROFILE)

    /**
     * The message string goes unchanged to whichever error-intent factory the flag selects.
     */
    fun getMainWithErrorScreen(errorMessage: String): SupportAppScreen {
        return if(X_BUILD) MainWithErrorScreen(errorMessage)
        else MainWithErrorScreenOld(errorMessage)
    }

    /**
     * A null menuItem, the default used by mainScreen, is handed as is to createIntentWithState.
     */
    private class MainScreenOld internal constructor(
        val menuItem: BottomTab? = null
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return MainActivity.createIntentWithState(context, menuItem)
        }
    }

    private class MainTabScreen internal constructor(
        val tab: Int = R.id.tab_feed,
        val tabData: Bundle? = null
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentClearTop(context, tab, tabData)
        }
    }

    /**
     * Builds its intent with getIntentClearTask and passes tab and tabData; tab falls back to
     * R.id.tab_feed when no tab is given.
     */
    private class MainScreenRoot internal constructor(
        val tab: Int = R.id.tab_feed,
        val tabData: Bundle? = null
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentClearTask(context, tab, tabData)
        }
    }

    private class MainWithErrorScreenOld internal constructor(
        val errorMessage: String
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return MainActivity.createErrorIntent(context, errorMessage)
        }
    }

    private class MainWithErrorScreen internal constructor(
        val errorMessage: String
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return ru.evnovel.guestapp.ui.activity.main.MainActivity.getIntentWithErrorMessage(context, errorMessage)
        }
    }
}
