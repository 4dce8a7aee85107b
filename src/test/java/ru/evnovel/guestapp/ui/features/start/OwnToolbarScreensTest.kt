/*
 * Opens, for a signed-in user, the screens that set their own toolbar as the action bar, and
 * checks what each one shows. mainScreen signs in and follows the launcher route to its last
 * activity. opened idles, then follows the next started activity with a 1.5 s quiet period. The
 * feedback test builds its form directly with Robolectric, destroys it while the gallery is in
 * front and recreates it from the saved bundle. It then hands the gallery's picture to the new
 * instance, so the form must carry the pick across that recreation.
 */
package ru.evnovel.guestapp.ui.features.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.feedback.FeedBackActivity
import ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * The screens that set their own toolbar as the action bar, opened by a signed-in user from the main screen: a
 * compilation from the feed, the wallets from the profile tab and the feedback form with a picture from the
 * gallery.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OwnToolbarScreensTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    private fun mainScreen(phone: String): Activity {
        StartRoute.signIn(phone)
        return StartRoute.follow(StartRoute.launcherIntent()).last()
    }

    /**
     * Each call consumes the next started intent, so it is called once per screen that is opened.
     */
    private fun opened(): Activity {
        StartRoute.idle(500)
        return StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 1500).last()
    }

    @Test
    fun aCompilationFromTheFeedShowsItsPlaces() {
        val feed = mainScreen("+79990006001").findViewById<RecyclerView>(R.id.feedList)!!

        // rowShowing brings the feed's row with that title into view, and shownText then finds the
        // title's view inside it.
        val title = StartRoute.shownText(StartRoute.rowShowing(feed, "Кофе рядом с Кремлём"), "Кофе рядом с Кремлём")!!
        // Climbs from the title to its nearest clickable ancestor; first throws if there is none.
        generateSequence<View>(title) { it.parent as? View }.first { it.isClickable }.performClick()
        val compilation = opened()

        assertEquals(CompilationActivity::class.java, compilation.javaClass)
        assertTrue("Кофе рядом с Кремлём" in StartRoute.texts(compilation.window.decorView))
        // The count line must name the compilation's two places.
        assertEquals("2 заведения", compilation.findViewById<TextView>(R.id.textViewCount).text.toString())
        // A height above zero shows the place was laid out in the list; a missing view counts as
        // zero.
        assertTrue((StartRoute.shownText(compilation.window.decorView, "Зерно на Тверской")?.height ?: 0) > 0)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theWalletsListShowsTheUsersNetworks() {
        val main = mainScreen("+79990006002")
        // Setting the selected item switches the tab the same way a user's choice would.
        main.findViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout)!!.navigationView.selectedItemId = R.id.tab_profile
        StartRoute.idle(2000)

        main.findViewById<View>(R.id.profileWalletsTitle)!!.performClick()
        val wallets = opened()

        assertEquals(ProfileWalletsActivity::class.java, wallets.javaClass)
        assertTrue(StartRoute.texts(wallets.window.decorView).containsAll(listOf("Кофейня «Зерно»", "Траттория «Олива»")))
        // A header image laid out with height shows that the screen's own toolbar layout took
        // effect.
        assertTrue(wallets.findViewById<View>(R.id.wallet_header_image).height > 0)
    }

    @Test
    fun theFeedbackFormSendsAMessageWithAPictureFromTheGallery() {
        val main = mainScreen("+79990006003")
        // The storage permission is granted before the form is built, so the form finds it already
        // held.
        shadowOf(StartRoute.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // setup takes the form through create, start and resume, and a short idle lets its first
        // loads settle.
        var screen = Robolectric.buildActivity(FeedBackActivity::class.java, FeedBackActivity.getIntent(main)).setup()
        StartRoute.idle(1500)
        var form = screen.get()
        form.findViewById<EditText>(R.id.email_to_response)!!.setText("olga@mail.example")
        form.findViewById<View>(R.id.improveRb)!!.performClick()
        form.findViewById<EditText>(R.id.activity_feedback_layout_edit_text)!!.setText("Добавьте оплату чаевых кнопкой")
        StartRoute.tap(form.findViewById(R.id.previewPickerList)!!, "+ Фото")
        // await polls until a dialog fragment whose dialog is showing appears: the picker sheet.
        val sheet = StartRoute.await { (form as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true } }
        StartRoute.tap(sheet.requireView(), "Выбрать из галереи")
        // The request is kept with its intent, because receiveResult later has to match that same
        // intent.
        val gallery = shadowOf(form).nextStartedActivityForResult

        // the system takes the form away while the gallery is in front, and makes it anew from its saved state for the
        // gallery's answer: a picture
        val saved = Bundle()
        // The bundle is filled by saveInstanceState before the old form is destroyed; the old
        // instance is not used again.
        screen.pause().saveInstanceState(saved).stop().destroy()
        // setup(saved) builds a new form with the saved state, as the system would on its return.
        screen = Robolectric.buildActivity(FeedBackActivity::class.java, FeedBackActivity.getIntent(main)).setup(saved)
        form = screen.get()
        val picture = File(form.cacheDir, "bill.png")
        // Writes a 200×120 PNG into the new form's cache directory for the gallery's answer to
        // point at.
        picture.outputStream().use { Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is given to the new form, matched by the gallery's request intent.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val row = form.findViewById<ViewGroup>(R.id.previewPickerList)!!
        // The picture has been taken in once an ImageView appears in the preview row.
        StartRoute.await { (0 until row.childCount).map(row::getChildAt).firstOrNull { it is ImageView } }
        form.findViewById<View>(R.id.btnSend)!!.performClick()
        StartRoute.idle(2000)

        assertTrue(form.isFinishing)
        // The form finishes with RESULT_FIRST_USER after sending.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(form).resultCode)
        // The single stored feedback must hold an attachment with a name; on failure, the message
        // shows every stored feedback.
        assertTrue(StubBackend.feedbacks().toString(), StubBackend.feedbacks().single().contains("\"attachments\":[{\"name\""))
    }
}
