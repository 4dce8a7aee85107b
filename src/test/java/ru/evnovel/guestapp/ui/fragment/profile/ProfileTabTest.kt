/*
 * Prepares a signed-in user's history through a separate BackendChain, then launches the app and
 * opens the profile tab to check what it shows. UserRepository sets the name, StartRoute.linkCard
 * adds a card, and EnterPromocodeDataRepository saves a campaign by its code. All three block
 * until done, so the data exists before the launch. The fixed screen qualifiers give the layout
 * known sizes, which the height and bottom checks on the wallet strip rely on.
 */
package ru.evnovel.guestapp.ui.fragment.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.UserRepository
import app.network.BackendChain
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.model.app.profile.UserInfoToEdit
import com.redmadrobot.plazius.network.UploadApiHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.business_logic.promocode.EnterPromocodeDataRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * From the program's start: the profile tab shows the user's name, phone and linked card, the campaigns the user
 * saved by a promo code, and the wallets' cards whole with their headers, whose place a finger opens.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTabTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun theProfileTabShowsTheUsersSummaryAndSavedCampaigns() {
        StartRoute.signIn("+79990001122")
        // what the user did before: the name given, a card linked, a promo code's campaign saved
        val chain = BackendChain().apply { start() }
        val users = UserRepository(chain.api, UploadApiHolder(chain.binding, UploadApi::class.java, chain.apiFactory),
            chain.storage, chain.session, chain.resources)
        // getUserInfo2 is read first so the edit carries over the user's other fields and only the
        // name changes.
        users.updateUserInfo(UserInfoToEdit("Анна").mapToUserInfo(users.getUserInfo2().blockingGet())).blockingAwait()
        StartRoute.linkCard()
        EnterPromocodeDataRepository(chain.api, DataCache(), chain.session).savePromocodeCampaign("camp-4", "OLIVA2026", null)
            .blockingGet()

        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        // Setting the navigation view's selected item switches tabs as a tap would; idle then lets
        // the profile load before anything is read.
        main.findViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout).navigationView.selectedItemId = R.id.tab_profile
        StartRoute.idle(2500)

        assertEquals("Анна", main.findViewById<TextView>(R.id.profileName).text.toString())
        assertEquals("+79990001122", main.findViewById<TextView>(R.id.profilePhone).text.toString())
        val card = main.findViewById<TextView>(R.id.profilePaymentCard).text.toString()
        // The card is shown masked: four bullet characters, a space and four digits, with nothing
        // else.
        assertTrue(card, card.matches(Regex("\u2022{4} \\d{4}")))
        val campaigns = main.findViewById<RecyclerView>(R.id.profileCampaignsRecycler)
        assertEquals(1, campaigns.adapter!!.itemCount)
        assertTrue(StartRoute.texts(campaigns).toString(), "Промокод на бонусы" in StartRoute.texts(campaigns))

        // the first wallet's card shows its header, and its place's name and logo within the wallets' strip; a finger
        // on the name opens the place
        val strip = main.findViewById<RecyclerView>(R.id.profileWalletsRecycler)
        // Bottom edge in the same coordinates as StartRoute.top, used to tell whether the logo
        // ends inside the strip.
        fun bottom(view: View) = StartRoute.top(view) + view.height
        val logo = strip.getChildAt(0).findViewById<View>(R.id.wallet_place_icon)
        // A zero height, or a bottom below the strip's, would mean the logo is collapsed or cut
        // off by the strip.
        assertTrue(logo.height > 0 && bottom(logo) <= bottom(strip))
        assertTrue(strip.getChildAt(0).findViewById<View>(R.id.wallet_header_image).height > 0)
        StartRoute.touch(StartRoute.shownText(strip.getChildAt(0), "Кофейня «Зерно»")!!)
        StartRoute.idle(300)
        // The touch must start an activity, and it must be the place screen; a null intent fails
        // the comparison.
        assertEquals(PlaceActivity::class.java.name, shadowOf(StartRoute.application()).nextStartedActivity?.component?.className)
    }
}
