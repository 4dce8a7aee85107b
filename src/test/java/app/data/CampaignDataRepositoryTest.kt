/*
 * Signs in through AuthRepository, then pages through camp-1's places with CampaignDataRepository.
 * Pages of two at offsets 0 and 2 must hold two places and one place, and together they must hold
 * the three ids.
 */
package app.data

import app.network.BackendChain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/**
 * A marketing campaign's places ("where the campaign runs") page by page against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignDataRepositoryTest {

    private val chain = BackendChain()

    @Before
    fun startBackend() = chain.start()

    @After
    fun stopBackend() = chain.stop()

    /**
     * Each repository is bound to one campaign id and reads the session that the sign-in stored.
     */
    private fun repository(campaign: String) = CampaignDataRepository(chain.api, chain.storage, campaign, chain.session)

    @Test
    fun placesOfTheCampaignComePageByPage() {
        val phone = "+79990003344"
        val auth = AuthRepository(chain.api, chain.storage, chain.analytics, chain.session)
        auth.signIn(phone, "").blockingAwait()
        auth.confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()

        val campaign = repository("camp-1")
        // The last argument is true on both pages, so the two calls differ only in their offset.
        val first = campaign.searchOrganizations(2, 0, 55.75, 37.61, true).blockingGet()
        val rest = campaign.searchOrganizations(2, 2, 55.75, 37.61, true).blockingGet()

        assertEquals(2, first.size)
        assertEquals(1, rest.size)
        // the campaign's network has three places, each comes once
        assertEquals(setOf("org-1", "org-2", "org-3"), (first + rest).map { it.id }.toSet())
    }
}
