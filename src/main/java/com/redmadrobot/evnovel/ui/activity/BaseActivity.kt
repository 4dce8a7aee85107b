/*
 * Base activity that runs dependency injection, an optional layout and optional view setup in
 * onCreate, keeps a container for UI subscriptions, and attaches the Cicerone navigator while the
 * activity is resumed or has window focus. The injector runs first, and it must set
 * navigatorHolder. If it does not, every navigator call is skipped through the isInitialized
 * checks. Subscriptions added through safeSubscribe live until clear, dispose or onDestroy, and
 * getMainView exposes the decor view to the SnackHost defaults.
 */
package com.redmadrobot.evnovel.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.app.TaskStackBuilder
import com.arellomobile.mvp.MvpAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.di.ComponentManagerProvider
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.utils.androidLazy
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator

@SuppressLint("Registered")// сам класс абстрактен и не задекларирован в AndroidManifest.xml
abstract class BaseActivity : MvpAppCompatActivity(), SnackHost {

    /**
     * Filled by safeSubscribe; clear() drops the tracked subscriptions but keeps the container
     * usable, while dispose() ends it and replaces it.
     */
    var uiDisposables = CompositeDisposable()
        private set

    /**
     * Created through androidLazy on first read, which happens in onResume or onWindowFocusChanged
     * once navigatorHolder is set.
     */
    open val navigator by androidLazy {
        SupportAppNavigator(this, -1)
    }

    @LayoutRes
    open val contentViewId: Int? = null

    open val initViews: ((Bundle?) -> Unit)? = null

    /**
     * Receives the application's ComponentController and is expected to inject this activity,
     * including navigatorHolder.
     */
    open val injector: ((ComponentController) -> Unit)? = null

    private val di by androidLazy {
        (application as ComponentManagerProvider).componentController
    }

    @Inject
    lateinit var navigatorHolder: Provider<NavigatorHolder>

    fun clear() {
        uiDisposables.clear()
    }

    fun dispose() {
        uiDisposables.dispose()
        // A fresh container is needed because a disposed CompositeDisposable immediately disposes
        // anything added later, which would silently cancel later safeSubscribe calls.
        uiDisposables = CompositeDisposable()
    }

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate so injected fields are already set when the superclass and
        // the view setup run.
        injector?.invoke(di)
        super.onCreate(bundle)
        contentViewId?.let { setContentView(it) }
        initViews?.invoke(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    override fun onPause() {
        // Detaching while paused keeps navigation commands from being applied to an activity that
        // is not in front.
        if (::navigatorHolder.isInitialized) navigatorHolder.get()?.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        if (::navigatorHolder.isInitialized) navigatorHolder.get()?.setNavigator(navigator)
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Sets the navigator again each time focus returns, in addition to onResume.
        if (::navigatorHolder.isInitialized && hasFocus) navigatorHolder.get()?.setNavigator(navigator)
    }

    protected fun switchToActivityInternalWithMainScreenInBackStack(vararg intents: Intent) {
        // Stacks the main screen first and then the intents in the given order; with intents A and
        // B, B is shown, back leads to A, then the main screen, and finish() removes the current
        // activity.
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntent(Router.getMainScreenClearTopIntent(this))
        for (intent in intents) {
            stackBuilder.addNextIntent(intent)
        }
        stackBuilder.startActivities()
        finish()
    }

    fun safeSubscribe(action: () -> Disposable) {
        // The action is invoked at once, and its Disposable is tracked for cleanup.
        uiDisposables.add(action.invoke())
    }

    override fun getMainView(): View {
        return window.decorView
    }
}
