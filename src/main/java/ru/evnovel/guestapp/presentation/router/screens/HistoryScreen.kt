/*
 * Picks one of two history activities for a bonus-change push, using the BuildConfig flag X_BUILD.
 * When the flag is true the result is HistoryListScreen over OrderHistoryListActivity, and when it
 * is false the result is HistoryListScreenOld over HistoryListActivity. Both carry the same
 * BonusChangedPush.
 */
package ru.evnovel.guestapp.presentation.router.screens

import app.styleable.BuildConfig.X_BUILD
import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.ui.activity.history.HistoryListActivity
import ru.evnovel.guestapp.ui.activity.history.OrderHistoryListActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object HistoryScreen {
    fun getHistoryScreen(bonusChangedPush: BonusChangedPush): SupportAppScreen {
        return if(X_BUILD) HistoryListScreen(bonusChangedPush)
        else HistoryListScreenOld(bonusChangedPush)
    }

    /**
     * Both screen classes are public, unlike those in sibling files, but their internal
     * constructors limit direct construction to the module; getHistoryScreen is the intended entry
     * point.
     */
    class HistoryListScreenOld internal constructor(
        private val bonusChangedPush: BonusChangedPush
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return HistoryListActivity.createIntent(context, bonusChangedPush)
        }
    }

    class HistoryListScreen internal constructor(
        private val bonusChangedPush: BonusChangedPush
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return OrderHistoryListActivity.getIntent(context, bonusChangedPush)
        }
    }
}
