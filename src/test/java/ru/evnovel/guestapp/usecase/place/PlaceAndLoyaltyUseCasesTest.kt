/*
 * Wires the place screen and loyalty use cases on one BackendChain, signed in as a new guest
 * before each test. IO and main-thread schedulers are replaced by trampoline so every Single
 * completes on the test thread, and both are reset after. Use cases that need a narrower API get
 * it through holder, which builds an ApiHolder on the chain's binding and factory.
 * PlaceLoyaltyUseCase combines rank, rank ladder, campaigns with gifts, coupons and season tickets
 * for one organization id; PlaceScreenUseCaseImpl emits the place first and its loyalty after.
 */
package ru.evnovel.guestapp.usecase.place

import app.data.OrganizationRepository
import app.either.Either
import app.network.BackendChain
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.CountriesWithCitiesDataRepository
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl
import ru.evnovel.guestapp.business_logic.city_select.LocationMemoryCache
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl
import ru.evnovel.guestapp.business_logic.place.PlaceDataRepository
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.ui.features.abonement.AbonementDataProducer
import ru.evnovel.guestapp.ui_data.abonement.stamps.AbonementStampsGrid

/**
 * The place page and its loyalty block (ranks, also the about page's ranks block; gifts, coupons and season tickets, campaigns)
 * through their use cases, on the app's network chain against the backend stand-in. A new guest gets each brand's
 * welcome: 300 ₽ of bonuses, a gift and a coffee season ticket at «Зерно» (org-1), three pasta coupons at «Олива» (org-4).
 */
@RunWith(RobolectricTestRunner::class)
class PlaceAndLoyaltyUseCasesTest {

    private val chain = BackendChain()
    /**
     * Assigned in signIn after chain.signIn, so every use case built from it uses the signed-in
     * session.
     */
    private lateinit var organizations: OrganizationRepository

    @Before
    fun signIn() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        val phone = "+79990007701"
        chain.signIn(phone)
        organizations = OrganizationRepository(chain.api, chain.session)
    }

    @After
    fun stop() {
        chain.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun <T : Any> holder(type: Class<T>) = ApiHolder(chain.binding, type, chain.apiFactory)

    /**
     * Unwraps a Right, or fails the test with the Left shown in the message.
     */
    private fun <L, R> Either<L, R>.right(): R = (this as? Either.Right<R>)?.value ?: throw AssertionError("a Left: $this")

    /**
     * Lazy, so built on first use after signIn; within one test, every loyalty() call and the
     * coupon and season ticket checks share these instances.
     */
    private val coupons by lazy { PlaceCouponUseCase(CouponRepositoryImpl(holder(CouponApi::class.java), chain.session)) }
    private val seasonTickets by lazy { PlaceAbonementUseCase(AbonementRepositoryImpl(holder(AbonementApi::class.java), chain.session)) }

    /**
     * Builds a new PlaceLoyaltyUseCase on each call, sharing organizations, coupons and
     * seasonTickets.
     */
    private fun loyalty() = PlaceLoyaltyUseCase(
        PlaceCurrentRankUseCase(organizations),
        EvvaLinUseCase(organizations),
        MarketingCampaignsAndGiftsUseCase(organizations, GiftRepositoryImpl(holder(GiftApi::class.java), chain.session)),
        coupons,
        seasonTickets,
        organizations
    )

    /**
     * Places and favourites each get a new DataCache; PlaceDataUseCase pairs a place with its city
     * through the countries repository.
     */
    private fun placeScreen(): PlaceScreenUseCase {
        val favorites = FavoritePlacesRepositoryImpl(DataCache(), chain.storage, chain.analytics, chain.api, chain.session)
        val places = PlaceDataRepository(DataCache(), chain.api, favorites, chain.session)
        return PlaceScreenUseCaseImpl(
            PlaceDataUseCase(places, CountriesWithCitiesDataRepository(chain.api, LocationMemoryCache())),
            loyalty(), PlaceFavoriteUseCase(places), chain.resources, chain.analytics, chain.crashReporter
        )
    }

    /**
     * Counts whole days from now to the date, adding one hour before truncating. An expiry 45 days
     * away, read a few seconds later, is 45 days minus those seconds, which alone would floor to
     * 44; the hour keeps it at 45.
     */
    private fun daysFromNow(date: Date) = TimeUnit.MILLISECONDS.toDays(date.time - System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))

    @Test
    fun thePlaceScreenShowsThePlaceWithItsCityThenItsLoyaltyAndAnUnknownPlaceAsAnError() {
        val screen = placeScreen()

        // toList collects, in order, every state the screen emits until it completes.
        val shown = screen.getPlaceData(PlaceId.Afisha(1001), "search", null).toList().blockingGet()
        val place = (shown[0] as PlaceState.PlaceMainInfo).placeWithCity
        assertEquals("Зерно на Тверской", place.place.name)
        assertEquals("org-1", place.place.idEvnovel)
        // The place's city id, converted to Int, must be the id of the city it is shown with.
        assertEquals(place.place.cityId?.toInt(), place.city!!.id)
        // a place of a network with a loyalty programme: its loyalty follows
        assertEquals(LoyaltyState.LoyaltyLoading, shown[1])
        assertTrue(shown[2] is LoyaltyState.LoyaltyData)

        // Loading comes before the data for the same organization id.
        val loyaltyStates = screen.getLoyaltyData("org-1").toList().blockingGet()
        assertEquals(LoyaltyState.LoyaltyLoading, loyaltyStates[0])
        val data = (loyaltyStates[1] as LoyaltyState.LoyaltyData).placeLoyalty
        assertEquals("org-1", data.placeWithCurrentRank.first.organization.id)

        // An unknown place yields a single error state and nothing after it, with a retry button.
        val missing = screen.getPlaceData(PlaceId.Afisha(9999), "search", null).toList().blockingGet()
        val error = missing.single() as PlaceState.PlaceError
        assertEquals("Повторить", error.buttonText)
        assertTrue(error.title, error.title.isNotBlank())
    }

    @Test
    fun aNewGuestStandsOnTheFirstRankWithTheWelcomeBonusesAndTheWayToTheNextRanks() {
        // The Right is a pair of the organization with its wallet and the current rank, which may
        // be null.
        val (organization, current) = PlaceCurrentRankUseCase(organizations).getPlaceWithCurrentRankData("org-1").blockingGet().right()
        val wallet = organization.wallet!!
        // Balances are in minor units: 30000 at 100 cents to the unit is 300.
        assertEquals(30000, wallet.balance)
        assertEquals(100, organization.organization.currency.centsCount)
        assertEquals("Гость", current!!.rank.rankName)
        assertEquals(0, current.archiveSum)

        // A triple whose second part is the rank ladder and whose third is the index of the
        // selected rank, here the current one at 0.
        val (_, ranks, selected) = EvvaLinUseCase(organizations).getPlaceWithRankData("org-1").blockingGet().right()
        assertEquals(0, selected)
        assertEquals(listOf(RankType.CURRENT, RankType.NEXT, RankType.NEXT), ranks.map { it.rankType })
        assertEquals(listOf("Гость", "Друг", "Свой"), ranks.map { it.rank.rankName })
        assertEquals(listOf(0, 0, 100), ranks.map { it.rankPercent })
        // The thresholds are in minor units too: 500000 and 2500000 are 5000 and 25000 at 100
        // cents to the unit.
        assertEquals(listOf(0, 500000, 2500000), ranks.map { it.accumulateToAchieveOverall })
        // Every rank entry carries the same wallet balance, whichever rank it describes.
        assertTrue(ranks.all { it.balance == 30000 })
    }

    @Test
    fun theLoyaltyBlockGathersRankGiftsCouponsAndSeasonTicketsOfThePlacesBrand() {
        val zerno = loyalty().getLoyaltyData("org-1").blockingGet().right()
        assertEquals("Гость", zerno.placeWithCurrentRank.second!!.rank.rankName)
        assertTrue(zerno.marketingCampaignsAndGifts.first.any { it.name == "Шестой кофе в подарок" })
        // second holds the gifts; this brand has exactly one.
        assertEquals(1, zerno.marketingCampaignsAndGifts.second.size)
        assertTrue(zerno.coupons.isEmpty())
        assertEquals(listOf("Кофейный абонемент"), zerno.abonements.map { it.name })

        // A fresh loyalty use case for the second brand; each brand's data comes only from its own
        // organization id.
        val oliva = loyalty().getLoyaltyData("org-4").blockingGet().right()
        // 50000 at 100 cents to the unit is 500.
        assertEquals(50000, oliva.placeWithCurrentRank.first.wallet!!.balance)
        assertEquals(listOf("Скидка 20% на пасту"), oliva.coupons.map { it.name })
        assertTrue(oliva.abonements.isEmpty())
    }

    @Test
    fun aCouponHoldsItsBalanceUntilItsExpiryAndASeasonTicketCountsItsUnusedItems() {
        val coupon = coupons.getCoupons("org-4").blockingGet().right().single()
        assertEquals(300, coupon.balance)
        val expiry = coupon.expirations.single()
        assertEquals(300, expiry.amount)
        // Whole days as daysFromNow counts them, so a few seconds of test time do not drop it to
        // 44.
        assertEquals(45L, daysFromNow(expiry.date.value.toDate()))

        val ticket = seasonTickets.getAbonements("org-1").blockingGet().right().single()
        assertEquals(0, ticket.usedItemsCount)
        assertEquals(10, ticket.itemsCount)
        assertEquals(90L, daysFromNow(ticket.expirationDate.value.toDate()))
        // Two of ten items are marked used: the two used slots get no number, and the eight left
        // are numbered from 8 down to 1, as the list below expects.
        val stamps = AbonementDataProducer.produceStamps(ticket.copy(usedItemsCount = 2), chain.resources)
        assertEquals(listOf(null, null, "8", "7", "6", "5", "4", "3", "2", "1"), stamps.map { (it as? AbonementStampsGrid.AbonementStamp)?.number })
        // A brand without a season ticket gives an empty Right, not a Left.
        assertTrue(seasonTickets.getAbonements("org-4").blockingGet().right().isEmpty())
    }
}
