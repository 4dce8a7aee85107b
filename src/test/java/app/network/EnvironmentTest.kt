/*
 * Checks that Environment.PROD.address follows the API_URL_PROPERTY system property when it is set
 * and gives the production address otherwise; clearSetting removes the property after each test so
 * it cannot leak into others.
 */
package app.network

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class EnvironmentTest {

    @After
    fun clearSetting() {
        System.clearProperty(Environment.API_URL_PROPERTY)
    }

    @Test
    fun theApiAddressIsProductionUnlessTheSettingPointsElsewhere() {
        assertEquals("https://service.example/api/mobile/", Environment.PROD.address)

        System.setProperty(Environment.API_URL_PROPERTY, "http://127.0.0.1:8080/api/mobile/")
        assertEquals("http://127.0.0.1:8080/api/mobile/", Environment.PROD.address)
    }
}
