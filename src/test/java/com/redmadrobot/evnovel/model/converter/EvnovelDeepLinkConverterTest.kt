/*
 * Checks EvnovelDeepLinkConverter.fromUri. Web links are told apart by their path and links with
 * the app's own scheme by their host, and anything the converter can't read becomes null.
 */
package com.redmadrobot.evnovel.model.converter

import android.net.Uri
import com.redmadrobot.evnovel.model.app.CampaignsFeedDeepLink
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.evnovel.model.app.OrganizationDeepLink
import com.redmadrobot.evnovel.model.app.ReferralCampaignDeepLink
import com.redmadrobot.evnovel.model.app.TableDeepLink
import com.redmadrobot.evnovel.model.app.TalvoVioDeepLink
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.model.place.PlaceId

/**
 * android.net.Uri needs the Android framework, which Robolectric supplies.
 */
@RunWith(RobolectricTestRunner::class)
class EvnovelDeepLinkConverterTest {

    /**
     * Every link is read with "guestapp" as the app's scheme.
     */
    private fun link(uri: String) = EvnovelDeepLinkConverter.fromUri(Uri.parse(uri), "guestapp")

    @Test
    fun webLinksArePickedByThePath() {
        // A qrcode link with both ids gives a table link marked as coming from a QR code.
        val table = link("https://example.org/qrcode?tableId=12&organizationId=org-1") as TableDeepLink
        assertEquals("12", table.tableId)
        assertEquals("org-1", table.organizationId)
        assertEquals(TableNumberSource.QR, table.source)

        // a referral path also holds "campaign": the referral wins
        val referral = link("https://example.org/campaign/referral/77?link=abc") as ReferralCampaignDeepLink
        assertEquals("77", referral.campaignId)
        assertEquals("abc", referral.linkId)

        // numeric place ids are Afisha's, others Evnovel's
        assertEquals(PlaceId.Afisha(42), (link("http://example.org/places/42") as OrganizationDeepLink).placeId)
        assertEquals(PlaceId.Evnovel("a1b2"), (link("https://example.org/places/a1b2") as OrganizationDeepLink).placeId)
        // Link objects that carry no data are single instances, hence assertSame.
        assertSame(TalvoVioDeepLink, link("https://example.org/code"))
    }

    @Test
    fun appLinksArePickedByTheHost() {
        // The path segment after the host becomes the compilation's number.
        assertEquals(CompilationDeepLink(15), link("guestapp://compilation/15"))
        // Repeated filter ids collapse into a set: 3,7,3 gives 3 and 7.
        assertEquals(setOf(3, 7), (link("guestapp://map?filters=3,7,3") as MapWithTagsDeeplink).tags)
        assertSame(CampaignsFeedDeepLink, link("guestapp://campaignsfeed"))
    }

    @Test
    fun unreadableLinksGiveNothing() {
        // a missing parameter
        assertNull(link("https://example.org/qrcode?tableId=12"))
        // An unknown host, a scheme other than http, https or the app's, and a null Uri all give
        // null.
        assertNull(link("guestapp://unknown/1"))
        assertNull(link("ftp://example.org/places/42"))
        assertNull(EvnovelDeepLinkConverter.fromUri(null, "guestapp"))
    }
}
