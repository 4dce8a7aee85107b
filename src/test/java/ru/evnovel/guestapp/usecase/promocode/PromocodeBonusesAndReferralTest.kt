/*
 * Runs promo codes, wallets, referral invites and the nearest-place lookup through their real use
 * cases and repositories, all over one BackendChain. Before each test, RxJava's io and main
 * schedulers are replaced with trampoline, so every blockingGet runs the whole chain on the test
 * thread. The chain is then started and a first guest signed in. After each test the chain is
 * stopped and the plugins reset. The referral test signs in a second guest partway through, so the
 * link's owner and the friend accepting it are different guests.
 */
package ru.evnovel.guestapp.usecase.promocode

import app.data.OrganizationRepository
import app.data.ReferralRepository
import app.data.ReferrerRepository
import app.data.WalletsRepository
import app.network.BackendChain
import app.organization3.OrganizationLocator
import app.referral.ReferralLinkTracker
import app.referral.ReferrerUseCase
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResultSafe
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.promocode.EnterPromocodeDataRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.ActivationError
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.CampaignActivated
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.Error
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.SelectCampaigns
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase

/**
 * Promo codes, a place's bonus balance, the invite link of a referral campaign and an invite accepted
 * and the brand home tab's nearest café, through their use cases against the backend stand-in. The seed's code
 * OLIVA2026 opens the campaign camp-4 of «Олива»; camp-3 is «Олива»'s referral campaign.
 */
@RunWith(RobolectricTestRunner::class)
class PromocodeBonusesAndReferralTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own chain and
     * starts from the seed.
     */
    private val chain = BackendChain()

    @Before
    fun start() {
        // Trampoline runs scheduled work on the calling thread, so no test has to wait on a
        // background thread for an answer.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        // Every test begins signed in as this guest, who owns the invite link in the referral
        // test.
        signInAs("+79990007801")
    }

    @After
    fun stop() {
        chain.stop()
        // Resetting removes the scheduler overrides so they do not carry into other test classes
        // run in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun signInAs(phone: String) {
        chain.signIn(phone)
    }

    /**
     * Each call builds a new use case over a new DataCache. A test therefore keeps one instance so
     * that its submits and the activated-ids check go through the same object.
     */
    private fun promocodes() = EnterPromocodeUseCase(EnterPromocodeDataRepository(chain.api, DataCache(), chain.session), chain.resources, chain.analytics)

    @Test
    fun aPromoCodeShowsItsCampaignsAndActivatesTheChosenOne() {
        val useCase = promocodes()

        // With no campaign id, the answer is the list of campaigns to choose from rather than an
        // activation. The cast fails the test if any other result comes back.
        val choice = useCase.submitPromocode("OLIVA2026", null, null, null).blockingGet() as SelectCampaigns
        assertEquals(listOf("camp-4"), choice.campaigns.map { it.marketingCampaign.id })

        // Naming the chosen campaign activates it, and the result echoes both the code and the
        // campaign id.
        assertEquals(CampaignActivated("OLIVA2026", "camp-4"), useCase.submitPromocode("OLIVA2026", null, "camp-4", null).blockingGet())
        assertEquals(setOf("camp-4"), useCase.getActivatedCampaignIds())
    }

    @Test
    fun aPromoCodeIsRefusedForAnotherCampaignForASecondActivationAndWhenUnknown() {
        val useCase = promocodes()

        // camp-1 is not the code's campaign, so it is refused with a message and nothing is
        // activated.
        assertEquals(ActivationError("OLIVA2026", "Промокод не относится к этой акции"),
            useCase.submitPromocode("OLIVA2026", null, "camp-1", null).blockingGet())
        // The cast checks that the real activation succeeds before the repeat is tried.
        useCase.submitPromocode("OLIVA2026", null, "camp-4", null).blockingGet() as CampaignActivated
        assertEquals(ActivationError("OLIVA2026", "Акция уже активирована"),
            useCase.submitPromocode("OLIVA2026", null, "camp-4", null).blockingGet())

        // An unknown code gives Error rather than ActivationError, and its message names the code.
        // The message is also passed as the assertion text so it is printed on failure.
        val unknown = useCase.submitPromocode("NOSUCHCODE", null, null, null).blockingGet() as Error
        assertTrue(unknown.throwable.message, unknown.throwable.message.orEmpty().contains("NOSUCHCODE"))
        // The refusals and the unknown code leave only the one real activation recorded.
        assertEquals(setOf("camp-4"), useCase.getActivatedCampaignIds())
    }

    @Test
    fun aPlacesBonusBalanceIsTheGuestsWalletAtItsBrand() {
        // Unlike the other repositories, WalletsRepository also reads chain.storage.
        val wallets = WalletUseCase(WalletsRepository(chain.api, chain.storage, chain.session))

        val oliva = wallets.getWallet("org-4").blockingGet()
        assertEquals(50000, oliva.balance)
        assertEquals("Синьор", oliva.currentRankName)
        assertEquals(5.0, oliva.bonusPercentage, 0.0)
        // The same guest has a separate balance at each organization, here org-4 and org-2.
        assertEquals(30000, wallets.getWallet("org-2").blockingGet().balance)
    }

    @Test
    fun aGuestsInviteLinkBringsAFriendInOnceAndNeverTheGuestHimself() {
        val referrer = ReferrerUseCase(ReferrerRepository(chain.api, chain.session), chain.analytics)
        // The link's text after "link=" is the id that the tracker is later given.
        val link = referrer.getInviteLink("camp-3").blockingGet()
        assertTrue(link.link, link.link.startsWith("https://service.example/referral/camp-3?link="))
        assertTrue(link.message, link.message.contains("Траттория «Олива»"))
        val linkId = link.link.substringAfter("link=")

        val tracker = ReferralLinkTracker(ReferralRepository(chain.api, chain.session), ReferrerRepository(chain.api, chain.session), chain.analytics)
        // The guest registering his own link is turned down with DontSatisfyConditions.
        assertTrue(tracker.registerReferral("camp-3", linkId).blockingGet() is ReferralLinkResultSafe.DontSatisfyConditions)

        signInAs("+79990007802")
        // An id that matches no issued link is InvalidLink, checked before the real id is used.
        assertTrue(tracker.registerReferral("camp-3", "nosuchlink").blockingGet() is ReferralLinkResultSafe.InvalidLink)
        assertTrue(tracker.registerReferral("camp-3", linkId).blockingGet() is ReferralLinkResultSafe.Success)
        // Registering the same link a second time reports AlreadyRegistered rather than a second
        // success.
        assertTrue(tracker.registerReferral("camp-3", linkId).blockingGet() is ReferralLinkResultSafe.AlreadyRegistered)
    }

    @Test
    fun theBrandHomeTabShowsTheNearestCafeWithItsWalletAndCampaigns() {
        // The coordinates are the point the test expects to be nearest org-4.
        val pushkinskaya = OrganizationLocator(OrganizationRepository(chain.api, chain.session)).getOrganization(55.7652, 37.6062).blockingGet()

        assertEquals("org-4", pushkinskaya.organization.id)
        // The wallet is nullable, so `!!` fails the test if none is attached.
        assertEquals(50000, pushkinskaya.wallet!!.balance)
        assertTrue(pushkinskaya.marketingCampaignList.any { it.name == "Двойные бонусы по будням" })
        assertTrue(pushkinskaya.gifts.isEmpty())
    }
}
