/*
 * Walks a signed-in user from the profile tab into the profile editor, the about page and the
 * order history, on a phone-sized screen set by the config qualifiers. A shared helper signs in
 * and selects the profile tab. Each test then follows the screens that a tap starts, taking them
 * from the application's started-activity queue, or from the editor's own queue when the editor
 * starts one for a result. The receipt test first pays a bill through the API, off the main
 * thread, so the history holds a paid order.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.PixelFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.network.BackendChain
import app.order2.OrderDataRepository
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import com.redmadrobot.evnovel.model.converter.WalletPaymentConverter
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.flipboard.bottomsheet.BottomSheetLayout
import com.redmadrobot.rxcropimagepicker.RxImageCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * The gender and the avatar's source, by a finger, the page about the app, with the version the profile
 * shows, and a receipt, from the profile tab of a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileScreensRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    private fun profileTab(): Activity {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent(), quietMillis = 1000).last()
        // Selecting the item through its navigation view switches tabs as a user's choice would;
        // the wait lets the tab load.
        main.findViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout).navigationView.selectedItemId = R.id.tab_profile
        StartRoute.idle(1500)
        return main
    }

    @Test
    fun theGenderDialogAndTheAvatarsCameraAnswerAFinger() {
        profileTab().findViewById<View>(R.id.profileHeader).performClick()
        StartRoute.idle(500)
        // The header tap starts the editor through the application, so the application's next
        // started activity is the editor.
        val edit = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 1000).last()
        assertNotNull("the avatar shows its placeholder", edit.findViewById<ImageView>(R.id.profileAvatarImage).drawable)

        StartRoute.touch(edit.findViewById(R.id.genderInput))
        StartRoute.idle(500)
        val dialog = (edit as FragmentActivity).supportFragmentManager.findFragmentByTag("GenderDialog") as DialogFragment
        // The dialog draws in its own window, so its texts are searched from that window's decor
        // view and not the activity's.
        val window = dialog.dialog!!.window!!.decorView
        assertNotNull(StartRoute.shownText(window, "Отмена"))
        StartRoute.touch(StartRoute.shownText(window, "Мужской")!!)
        StartRoute.idle(300)
        // The choice counts only after OK, and the field is then checked to show it.
        StartRoute.touch(StartRoute.shownText(window, "OK")!!)
        StartRoute.idle(500)
        assertEquals("Мужской", edit.findViewById<TextView>(R.id.genderInput).text.toString())

        StartRoute.touch(edit.findViewById(R.id.profileAvatarViewCamera))
        StartRoute.idle(500)
        // the sheet lies on its own surface over the fields
        val gallery = StartRoute.shownText(edit.window.decorView, edit.getString(R.string.avatar_variants_gallery))!!
        // Walks up from the gallery text to the view whose parent is the bottom sheet layout,
        // which is the sheet itself; first throws if no such view lies above it.
        val sheet = generateSequence(gallery) { it.parent as? View }.first { it.parent is BottomSheetLayout }
        // An opaque background keeps the fields below from showing through the sheet.
        assertEquals(PixelFormat.OPAQUE, sheet.background?.opacity)
        StartRoute.touch(gallery)
        StartRoute.idle(500)

        // The gallery choice starts the crop screen for a result, so it is read from the editor's
        // own shadow.
        assertEquals(RxImageCropActivity::class.java.name, shadowOf(edit).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun theAvatarsCameraEndsWhenTheUserAllowsTheCameraButNotTheStorage() {
        profileTab().findViewById<View>(R.id.profileHeader).performClick()
        StartRoute.idle(500)
        val edit = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 1000).last()
        StartRoute.touch(edit.findViewById(R.id.profileAvatarViewCamera))
        StartRoute.idle(500)
        StartRoute.touch(StartRoute.shownText(edit.window.decorView, edit.getString(R.string.avatar_variants_camera))!!)
        StartRoute.idle(500)
        val crop = StartRoute.follow(shadowOf(edit).nextStartedActivityForResult.intent, quietMillis = 500).last()
        // Both permissions are asked in one request, the camera first.
        assertEquals(listOf(CAMERA, WRITE_EXTERNAL_STORAGE), shadowOf(crop).lastRequestedPermission.requestedPermissions.toList())

        // the system's answer to the question: the camera allowed, the storage not
        shadowOf(StartRoute.application()).grantPermissions(CAMERA)
        // The permission screen, which follow passes over because it has no component, answers
        // through this result. The names and results arrays pair by index, so the camera is
        // granted and the storage denied.
        shadowOf(crop).receiveResult(shadowOf(crop).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED)))
        // One denied permission is enough for the crop screen to finish.
        assertTrue(crop.isFinishing)
    }

    @Test
    fun aboutItemOpensThePageAboutTheAppWithTheVersionTheProfileShows() {
        val profile = profileTab()
        // Read before the about page opens, while the profile is still the screen in front.
        val shown = profile.findViewById<TextView>(R.id.profileVersion).text.toString()
        profile.findViewById<View>(R.id.profileAbout).performClick()
        StartRoute.idle(300)

        val about = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 500).last() as AboutActivity
        val app = about.packageManager.getPackageInfo(about.packageName, 0)
        assertEquals(about.getString(R.string.about_new_version_label, app.versionName), about.findViewById<TextView>(R.id.text_version).text.toString())
        // The profile adds the version code in brackets: a version name 2.1 with code 40 fills the
        // template with 2.1 (40).
        assertEquals(about.getString(R.string.profile_version_template, "${app.versionName} (${app.versionCode})"), shown)
    }

    @Test
    fun aReceiptPaidWithoutBonusesShowsNoSumToPay() {
        val tab = profileTab()
        // a bill opened by its receipt code and paid in cash (the repositories answer on the main looper)
        val chain = BackendChain().apply { start() }
        var paid: Boolean? = null
        Thread {
            // A separate chain reads the session that profileTab stored, so userId below is set.
            val bill = OrderDataRepository(chain.api, chain.resources, chain.analytics, chain.session)
                .getOrderElements(TalvoVio("5183#2740", Events.TalvoVioScreenType.TalvoVioTab)).blockingGet().paymentData
            // One cash payment for the whole sum to pay, so nothing is left to pay and no bonuses
            // are used.
            val cash = WalletPaymentConverter.toNetwork(WalletPayment(PaymentTypeCode.CASH, bill.order.orderSumToPay))
            chain.api.provide().payForOrder(PayForOrderRequest(chain.session.userId!!, bill.orderId, listOf(cash), null, "tx-1"))
                .blockingGet()
            paid = true
        }.start()
        // paid stays null if the thread fails, and await then gives up after ten seconds.
        StartRoute.await { paid }

        StartRoute.touch(tab.findViewById(R.id.profileHistory))
        val history = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }).last()
        StartRoute.touch(StartRoute.await { StartRoute.shownText(history.window.decorView, "Олива на Пушкинской") })
        val receipt = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }).last()

        // Waits until the receipt has loaded, so that the missing sum to pay is not just a screen
        // that is still empty.
        StartRoute.await { StartRoute.shownText(receipt.window.decorView, "Сумма") }
        assertNull(StartRoute.shownText(receipt.window.decorView, "К оплате"))
    }
}
