package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.data.AuthRepository
import app.data.InfoDataRepository
import app.data.PaymentMethodRepository
import app.network.BackendChain
import app.network.Environment
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.RemoteConfigManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import ru.evnovel.guestapp.usecase.user.start.StartUseCase
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * The program's start as its users meet it, shared by the start command ([StartRun]) and the start tests: the backend
 * stand-in on a free port with the app's API setting pointed at it before the application is made (the test classes
 * load the application lazily), then the launcher of the manifest, following each screen that a screen opens until
 * one waits for the user.
 */
internal object StartRoute {

    /** Starts the backend stand-in and points the app's API setting at it; returns its address. */
    fun startBackend(): String = StubBackend.start().also { System.setProperty(Environment.API_URL_PROPERTY, it) }

    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(Environment.API_URL_PROPERTY)
    }

    val moscow = City(1, "Москва", true, Coordinates(55.75, 37.62))

    /**
     * A user who signed in by SMS through the app's repositories (the onboarding passed), with the agreements
     * accepted and [city] chosen unless told otherwise; the application is made first.
     */
    fun signIn(phone: String = "+79990001122", acceptAgreements: Boolean = true, city: City? = moscow) {
        application()
        val chain = BackendChain()
        chain.start()
        val storage = chain.storage.storage()
        val auth = AuthRepository(chain.api, chain.storage, chain.analytics, chain.session)
        val info = InfoDataRepository(chain.session, chain.api, chain.storage, RemoteConfigManager())
        storage.setOnboardingPassed()
        auth.signIn(phone, "").blockingAwait()
        auth.confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
        StartUseCase(chain.storage, info, auth, chain.crashReporter).loadInformationUrls().blockingAwait()
        if (acceptAgreements) info.markAgreementsAccepted().blockingAwait()
        if (city != null) storage.setCurrentCity(city)
    }

    /** The signed-in user's card linked as the bank's form does it: the form the binding screen opens, fetched. */
    fun linkCard() {
        val chain = BackendChain()
        chain.start()
        val form = PaymentMethodRepository(chain.api, chain.storage, chain.resources, chain.session)
            .bindCardUrls("/card/bound", null).blockingGet().startUrl
        (URL(form).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.responseCode
    }

    /** The order of table [tableId] at [organizationId], opened from its QR code and sent to be paid: its check. */
    fun checkOfTable(tableId: Int = 5, organizationId: String = "org-1"): Activity {
        val order = follow(link("https://service.example/qrcode?tableId=$tableId&organizationId=$organizationId"), 1500).last()
        touch(order.findViewById(R.id.order_content_order_button_create))
        idle(500)
        tapInDialog(order, "К оплате")
        return followNext()
    }

    /** The [check] paid with «Оплатить»: the payment's result. */
    fun paid(check: Activity): Activity {
        touch(check.findViewById(R.id.layout_check_button_order))
        idle(500)
        tapInDialog(check, "Оплатить")
        return followNext()
    }

    /** Follows the screen that the last one started (within ten seconds): the one that waits. */
    fun followNext(): Activity = follow(await { shadowOf(application()).nextStartedActivity }, 1500).last()

    /** Lets the main looper run for [millis] of real time while the Rx threads answer. */
    fun idle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Lets the app run until [what] gives something (at most ten seconds). */
    fun <T : Any> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) what()?.let { return it } ?: idle(100)
        return what() ?: throw AssertionError("nothing in ten seconds")
    }

    /** The application of the manifest (App), made on the first call. */
    fun application(): Application = RuntimeEnvironment.getApplication()

    /** What the launcher icon sends: the package's launch intent, resolved through the manifest. */
    fun launcherIntent(): Intent {
        val app = application()
        return requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
    }

    /** What the system sends for a link opened from the camera or a browser: VIEW to the activity the manifest has. */
    fun link(uri: String): Intent {
        val app = application()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        return intent.setClassName(app.packageName, app.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name)
    }

    /**
     * Starts [intent]'s activity and follows the activities that each screen starts (the main looper idled while the
     * Rx threads answer) until none has started for [quietMillis]; returns the screens in order, the last one waiting.
     */
    fun follow(intent: Intent, quietMillis: Long = 3000, timeoutMillis: Long = 60000): List<Activity> {
        val app = application()
        val looper = shadowOf(Looper.getMainLooper())
        val controllers = mutableListOf(launch(intent))
        val deadline = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            check(System.currentTimeMillis() < deadline) { "the start did not settle in ${timeoutMillis}ms" }
            looper.idleFor(Duration.ofMillis(50))
            // Robolectric hands out the newest first: the screens started together (a chain) come in their own order
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (started.isEmpty()) {
                Thread.sleep(20)
                continue
            }
            for (next in started) {
                // the system's own screens (the permission question) stand over the app's screen, which waits behind
                if (next.component == null) continue
                // the screen behind goes to the background, and away if it finished
                val previous = controllers.last()
                if (!previous.get().isDestroyed) {
                    previous.pause().stop()
                    if (previous.get().isFinishing) previous.destroy()
                }
                controllers += launch(next)
                quietSince = System.currentTimeMillis()
            }
        }
        return controllers.map { it.get() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> {
        val name = intent.component!!.className
        val type = application().classLoader.loadClass(name) as Class<Activity>
        // animation frames only as the clock moves on (the loaders animate for as long as a screen waits)
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts that a screen shows: every shown, not transparent TextView of its view tree, in tree order. */
    fun texts(view: View): List<String> {
        if (!view.isShown || view.alpha == 0f) return emptyList()
        return when {
            view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /** The first shown TextView of [view]'s tree that shows [text], if any. */
    fun shownText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    /** The row of [list] that shows [text], each row scrolled to in turn until one shows it. */
    fun rowShowing(list: RecyclerView, text: String): View = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
        list.scrollToPosition(position)
        idle(100)
        list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { shownText(it, text) != null }
    }

    /** Taps the shown text [text] where the user would: the nearest view up its tree that takes taps. */
    fun tap(root: View, text: String) {
        generateSequence(shownText(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the button that shows [text] in a dialog shown over [activity] or one of its fragments, once one shows. */
    fun tapInDialog(activity: Activity, text: String) {
        fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            listOfNotNull((f as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }) +
                (if (f.isAdded) dialogs(f.childFragmentManager) else emptyList())
        }
        val shown = await { dialogs((activity as FragmentActivity).supportFragmentManager).ifEmpty { null } }
        var button = shown.firstNotNullOfOrNull { shownText(it.dialog!!.window!!.decorView, text) } ?: error("no '$text' in $shown")
        while (!button.isClickable) button = button.parent as View
        button.performClick()
        idle(500)
    }

    /** The top of [view] in its window. */
    fun top(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** Lets the screen lay out [view] where a change asked for it, as it is drawn before a finger can see it. */
    fun laidOut(view: View) {
        val looper = shadowOf(Looper.getMainLooper())
        for (frame in 1..10) if (view.isLayoutRequested || !view.isLaidOut) looper.idleFor(Duration.ofMillis(20))
    }

    /** A finger's tap at [view]'s centre, through its window (the topmost view there takes it), once it is laid out. */
    fun touch(view: View) {
        laidOut(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Draws the screen's window into a PNG file: a first frame starts the views' animations (they start on the frame
     * that first draws them), the clock moves on until they end, and the second frame is the picture.
     */
    fun picture(activity: Activity, file: File): File {
        val view = activity.window.decorView
        val looper = shadowOf(Looper.getMainLooper())
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        looper.idle()
        draw(view, bitmap)
        looper.idleFor(Duration.ofSeconds(3))
        draw(view, bitmap)
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }

    /** A frame as the window's own drawing makes it: at the clock's time, which the views' animations read. */
    private fun draw(view: View, bitmap: Bitmap) {
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(view)
        attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }
            .setLong(attachInfo, SystemClock.uptimeMillis())
        view.draw(Canvas(bitmap))
    }
}
