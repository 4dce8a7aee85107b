/*
 * Opens CompilationActivity for a compilation identified by its Long id, wrapping intent creation
 * in a Cicerone screen so callers pass only the id.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object CompilationScreen {

    fun getCompilationScreen(compilationId: Long): SupportAppScreen =
        CompilationActivityScreen(compilationId)

    private class CompilationActivityScreen(val compilationId: Long) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return CompilationActivity.newIntent(context, compilationId)
        }
    }

}
