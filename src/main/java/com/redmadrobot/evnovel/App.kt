/*
 * Application class that sets up the process: Firebase, logging, dependency injection, a crash
 * hook that feeds analytics, the global Rx error handler and map initialization. Its companion
 * exposes static helpers for messages and screen navigation. It observes the process lifecycle,
 * pausing location updates and duration tracking when the app goes to the background. When the app
 * returns it resumes both and logs a resume launch event. The lifecycle callbacks and the crash
 * hook use trackers that initDi fills in onCreate, so they depend on that step having run.
 * Relaunches pass through a throttle that drops repeats within five seconds.
 */
package com.redmadrobot.evnovel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.widget.Toast
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.di.AppComponentProvider
import app.injector.InjectedScreen
import app.location5.SharedLocationHolder
import app.logging.ReleaseLogger
import app.rx.RxErrorHooks
import app.styleable.BuildConfig
import com.arellomobile.mvp.MvpFacade
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.UnAuthData
import io.reactivex.exceptions.UndeliverableException
import java.io.File
import logging.Logger
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.di.ComponentManagerProvider
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.features.start.StartActivity
import timber.log.Timber

class App : Application(), ComponentManagerProvider, LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        locationTracker.pauseLocationUpdates()
        eventDurationTracker.pauseTracking()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        analytics.logAppLaunch(Events.AppLaunchType.RESUME)

        locationTracker.resumeLocationUpdates()
        eventDurationTracker.resumeTracking()
    }

    override val componentController: ComponentController
        get() = AppComponentProvider.getController()

    override fun onCreate() {

        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Firebase is initialized first because the catch block below reports through
        // FirebaseCrashlytics.
        initCrashlytics()
        setupLogging()
        // Deletes ZoomTables.data once; the "fixed" flag remembers that it was done
        try {
            val sp = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            if (!sp.contains("fixed")) {
                (File(filesDir, "ZoomTables.data")).delete()
                sp.edit().putBoolean("fixed", true).apply()
            }
        } catch (e: Throwable) {
            // Failures are only reported, so startup goes on.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The companion helpers read context, so it is set before any of them can run.
        context = this
        instance = this
        MvpFacade.init()
        // inject(this) is the only place in this class that can fill the lateinit trackers that
        // the crash hook and lifecycle callbacks use.
        initDi()

        // install crash handler
        val defaultUncaughtExceptionHandler = Thread.currentThread().uncaughtExceptionHandler
        // Only the thread running onCreate gets this hook. The finally block always hands the
        // crash to the previous handler, so default crash handling still runs even if analytics
        // logging throws.
        Thread.currentThread().setUncaughtExceptionHandler({ thread, throwable ->
            try {
                analytics.logUnhandledException(throwable)
            } finally {
                defaultUncaughtExceptionHandler.uncaughtException(thread, throwable)
            }
        })
        subscribeRxErrors()
        MapsInitializer.initialize(this)
        // A no-argument Handler binds to the Looper of the thread running onCreate.
        handler = Handler()
    }

    private fun initDi() {
        AppComponentProvider.init(this)
        SharedLocationHolder.location = InjectedScreen()
        AppComponentProvider.getController().getDeviceComponent().inject(this)
    }

    private fun initCrashlytics() {
        FirebaseApp.initializeApp(this)
    }

    private fun setupLogging() {
        if (BuildConfig.ENABLE_LOGS) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(ReleaseLogger())
        }
    }

    private fun subscribeRxErrors() {
        // Installs the global Rx error handler
        RxErrorHooks.setErrorHandler(ErrorHandler())
    }

    /**
     * UndeliverableException is logged and dropped. Any other error goes to the calling thread's
     * uncaught handler, looked up when the error arrives, so on the main thread it passes through
     * the analytics hook.
     */
    private class ErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            if (e is UndeliverableException) {
                Logger.tag("Rx").log("RxJavaPlugins: don't know what to do with UndeliverableException + ${e.message}")
            } else {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    companion object {

        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
            private set
        lateinit var instance: App
            private set
        lateinit var handler: Handler
        /**
         * Time in milliseconds of the last throttled action that ran; its start value of 0 lets
         * the first call through.
         */
        private var lastActionTime = 0L

        /**
         * Shows a message that outlives the screen it came from (why the session ended, for one).
         */
        fun showMessage(message: String?) {
            // A null message shows nothing.
            if (message != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * The main screen on a task of its own (a screen opened from a push has none behind it).
         */
        fun openMainScreen() {
            val mainIntent: Intent = Router.getMainScreenIntent(context)
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes the activities already in that task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(mainIntent)
        }

        /**
         * Synchronized on the companion object, like relaunch.
         */
        @Synchronized
        fun openEnterPhone(phoneNumber: String?) {
            with(context, {
                val enterPhoneIntent: Intent = Router.getEnterPhoneScreenIntent(context, UnAuthData(phoneNumber))
                enterPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(enterPhoneIntent)
            })
        }

        /**
         * Synchronized so that throttle's check and update of lastActionTime happen under one
         * lock.
         */
        @Synchronized
        fun relaunch(action: ExternalAction? = null) {
            val relaunchAction = RelaunchAction(action)
            throttle(relaunchAction)
        }

        /**
         * BasePresenter calls this for a presenter made before StartPresenter ran, that is in a
         * process restored by the system: the app starts over from its launcher.
         */
        fun handleProcessRestored() {
            // Goes through relaunch, so it shares the same five-second throttle.
            relaunch()
        }

        /**
         * Wraps the relaunch as a deferred action so that throttle can skip it. The optional
         * external action is put into the start screen's relaunch intent.
         */
        private class RelaunchAction(val action: ExternalAction?) : () -> Unit {
            override fun invoke() {
                val intentRelaunch: Intent = StartActivity.getIntentRelaunch(App.context, action)
                App.context.startActivity(intentRelaunch)
            }
        }

        /**
         * Runs block only if at least 5000 ms have passed since the last run. With the last run at
         * 10,000, a call at 13,000 gives 8,000, which is less than 10,000, so it is dropped. A
         * call at 15,000 gives 10,000, which is not less, so it runs and becomes the new
         * lastActionTime. Dropped calls leave the window unchanged.
         */
        private fun throttle(block: () -> Unit) {
            val currentTime = System.currentTimeMillis()
            val THROTTLE_INTERVAL_MS = 5000L;
            val interval = currentTime - THROTTLE_INTERVAL_MS
            if (interval < lastActionTime) {
                return
            }
            lastActionTime = currentTime
            block()
        }

    }

    /**
     * Paused and resumed by the process lifecycle callbacks above.
     */
    lateinit var locationTracker: LocationTracker
    /**
     * Whether the device's location services are on.
     */
    val isLocationEnabled: Boolean
        get() = LocationManagerCompat.isLocationEnabled(getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    lateinit var analytics: AnalyticsTracker
    lateinit var eventDurationTracker: DurationTracker
    private val component: DeviceComponent by lazy { AppComponentProvider.getController().getDeviceComponent() }


}
