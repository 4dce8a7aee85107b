/*
 * Parses backend JSON samples with Gson into network models and runs each converter on them. The
 * tests check both what survives conversion and that a missing required field fails with an
 * XException.ConvertException naming that field.
 */
package com.redmadrobot.evnovel.model.converter

import com.google.gson.Gson
import com.redmadrobot.evnovel.model.network.NWPaymentLimit
import com.redmadrobot.evnovel.model.network.NWTipsLimits
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResult
import com.redmadrobot.evnovel.model.network.choose_city.NWCitiesData
import com.redmadrobot.evnovel.model.converter.loyalty.LoyaltyResultConverter
import com.redmadrobot.plazius.model.app.TipsVariant
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * The backend's JSON read the way Retrofit reads it (Gson), then turned into the app's models.
 */
class WireConvertersTest {

    private val gson = Gson()

    /**
     * Passes only if the block throws a ConvertException whose message contains the field name and
     * whose server error code is -2003; a block that finishes normally fails the test.
     */
    private fun convertFails(field: String, block: () -> Unit) {
        try {
            block()
            fail("a missing $field must fail the conversion")
        } catch (e: XException.ConvertException) {
            assertTrue(e.message!!, e.message!!.contains(field))
            assertEquals(-2003, e.serverErrorCode)
        }
    }

    @Test
    fun tipsKeepTheFirstThreeGoodVariantsAndAValidDefault() {
        // The JSON holds five variants, one of them without a sum, and a default index of 7 that
        // points past any kept variant.
        val json = """{"variants":[{"percent":5,"sum":50},{"percent":10},{"percent":10,"sum":100},
            {"percent":15,"sum":150},{"percent":20,"sum":200}],"defaultVariantIndex":7,"maxLimit":5000,"minLimit":10}"""
        val tips = TipsLimitsConverter.fromNetwork(gson.fromJson(json, NWTipsLimits::class.java))

        // the variant without a sum is dropped, then only three are kept
        assertEquals(listOf(TipsVariant(5, 50), TipsVariant(10, 100), TipsVariant(15, 150)), tips.variants)
        // Index 7 is out of range for the three kept variants and comes back as 2, the last of
        // them.
        assertEquals(2, tips.defaultVariantIndex)
        assertEquals(5000, tips.maxLimit)
        assertEquals(10, tips.minLimit)

        // Without maxLimit the limits don't convert.
        convertFails("maxLimit") {
            TipsLimitsConverter.fromNetwork(gson.fromJson("""{"variants":[],"defaultVariantIndex":0,"minLimit":1}""", NWTipsLimits::class.java))
        }
    }

    @Test
    fun paymentLimitsDecodeTheWireCodes() {
        // Wire codes are dotted strings, and the second entry has no state field.
        val json = """[{"code":"Evnovel.Card","name":"Карта","state":"available","maxLimit":1000,"minLimit":1},
            {"code":"Spasibo.Bonus","name":"Спасибо","maxLimit":300,"minLimit":0},
            {"code":"Evnovel.Bonus","name":"Бонусы","state":"unavailable","maxLimit":0,"minLimit":0}]"""
        val limits = gson.fromJson(json, Array<NWPaymentLimit>::class.java).map(PaymentLimitConverter::fromNetwork)

        assertEquals(listOf(PaymentTypeCode.EVNOVEL_CARD, PaymentTypeCode.SPASIBO_BONUS, PaymentTypeCode.EVNOVEL_BONUS),
            limits.map { it.paymentTypeCode })
        // a limit without a state is off
        assertEquals(listOf(PaymentLimitState.AVAILABLE, PaymentLimitState.OFF, PaymentLimitState.UNAVAILABLE),
            limits.map { it.state })

        // a code the app does not know reads as absent, which fails the limit
        val unknown = gson.fromJson("""{"code":"Other.Wallet","name":"?","maxLimit":1,"minLimit":1}""", NWPaymentLimit::class.java)
        assertNull(unknown.paymentTypeCode)
        // The failure names paymentTypeCode, the app-side field, rather than the wire key code.
        convertFails("paymentTypeCode") { PaymentLimitConverter.fromNetwork(unknown) }
    }

    @Test
    fun citiesAreGroupedByCountryPopularFirst() {
        // Москва is the only highlighted city, and Узбекистан has no city.
        val json = """{"cities":[
            {"id":1,"name":"Тверь","countryId":7,"center":{"latitude":56.85,"longitude":35.9}},
            {"id":2,"name":"Москва","countryId":7,"center":{"latitude":55.75,"longitude":37.61},"highlight":true},
            {"id":3,"name":"Минск","countryId":375,"center":{"latitude":53.9,"longitude":27.56}}],
            "countries":[{"id":7,"name":"Россия"},{"id":375,"name":"Беларусь"},{"id":998,"name":"Узбекистан"}]}"""
        val countries = CitiesResponseConverter.fromNetwork(gson.fromJson(json, NWCitiesData::class.java))

        // a country without cities is left out
        assertEquals(listOf("Россия", "Беларусь"), countries.map { it.name })
        // Within a country the highlighted city comes first, so Москва precedes Тверь even though
        // Тверь is listed first.
        assertEquals(listOf("Москва", "Тверь"), countries[0].cities.map { it.name })
        // center.latitude becomes center.lat and is compared exactly.
        assertEquals(55.75, countries[0].cities[0].center.lat, 0.0)
        // Минск, id 3, lands under Беларусь, its country by countryId 375.
        assertEquals(listOf(3), countries[1].cities.map { it.id })

        // A city without a center fails, with the message naming the field as City.center.
        convertFails("City.center") {
            CitiesResponseConverter.fromNetwork(gson.fromJson(
                """{"cities":[{"id":1,"name":"Тверь","countryId":7}],"countries":[]}""", NWCitiesData::class.java))
        }
    }

    @Test
    fun loyaltyLeavesOutUnreadableCampaignsButNeedsItsTotals() {
        // The campaign list holds a null and an entry without a campaign, and notifications are
        // missing altogether.
        val json = """{"bonuses":150,"canBePaidWithBonuses":true,"bonusesCanBeAdded":false,
            "previewBonuses":{"maxLimit":45,"minLimit":30,"currency":{"currencyName":"RUB","symbol":"₽","centsCount":100}},
            "marketingCampaignsResult":[null,{"newStampsCount":1}]}"""
        val loyalty = LoyaltyResultConverter.fromNetwork(gson.fromJson(json, NWLoyaltyResult::class.java))

        // a null entry and one without its campaign are left out; the result still converts
        assertEquals(emptyList<Any>(), loyalty.marketingCampaignsResult)
        // The bonus total and canBePaidWithBonuses carry over, the latter as
        // canBePaidWithEvnovelBonuses.
        assertEquals(150, loyalty.bonuses)
        assertTrue(loyalty.canBePaidWithEvnovelBonuses)
        assertEquals(45, loyalty.previewBonuses.maxLimit)
        assertEquals("RUB", loyalty.previewBonuses.currency.currencyName)
        // Missing notifications don't fail the conversion; they stay null.
        assertNull(loyalty.notifications)

        // Removing bonusesCanBeAdded from the same JSON makes the whole result fail.
        convertFails("bonusesCanBeAdded") {
            LoyaltyResultConverter.fromNetwork(gson.fromJson(json.replace("\"bonusesCanBeAdded\":false,", ""), NWLoyaltyResult::class.java))
        }
    }
}
