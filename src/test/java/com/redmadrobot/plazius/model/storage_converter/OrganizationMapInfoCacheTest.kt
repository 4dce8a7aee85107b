/*
 * Parses one place of the map from backend JSON with Gson and turns it into the app model with
 * OrganizationMapInfoConverter.fromNetwork. The first test checks how the wire feature codes
 * become enum values and which check-in type wins. The second test stores the model as a
 * DBOrganizationMapInfoEntity through OrganizationMapInfoStorageConverter and reads it back,
 * expecting an equal place, including the case of no features and no logo.
 */
package com.redmadrobot.plazius.model.storage_converter

import com.google.gson.Gson
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.converter.OrganizationMapInfoConverter
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfoEntity
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A place of the map from the backend's JSON into the app's model, into the requery cache entity
 * and back.
 */
@RunWith(RobolectricTestRunner::class)
class OrganizationMapInfoCacheTest {

    /**
     * The wire codes map as Barcode→RPK_CODE, Preorder→PRE_ORDER and
     * Loyalty.Evnovel→LOYALTY_EVNOVEL, in that order, as asserted below.
     */
    private val json = """{"id":"org-1","name":"Кофейня","address":"Тверская, 1","latitude":55.76,"longitude":37.61,
        "supportedFeatures":["Barcode","Preorder","Loyalty.Evnovel"],"source":"Evnovel"}"""

    @Test
    fun theWireCodesDecideTheFeatures() {
        val info = OrganizationMapInfoConverter.fromNetwork(Gson().fromJson(json, NWOrganizationMapInfo::class.java))

        assertEquals(listOf(OrganizationFeatureCode.RPK_CODE, OrganizationFeatureCode.PRE_ORDER, OrganizationFeatureCode.LOYALTY_EVNOVEL),
            info.supportedFeatures)
        assertEquals(OrganizationDataSource.Evnovel, info.source)
        // With the payment code feature and no table feature, RPK is the main check-in type.
        assertEquals(CheckInType.RPK, info.mainCheckInType)
        assertTrue(info.isAnyCheckInSupported())
        assertFalse(info.onlySupportsPreorder())
        // a table check-in goes before the payment code
        assertEquals(CheckInType.TABLE, info.copy(supportedFeatures = info.supportedFeatures + OrganizationFeatureCode.CHECK_IN_TABLE).mainCheckInType)
    }

    @Test
    fun theCacheEntityGivesBackTheSamePlace() {
        val info = OrganizationMapInfoConverter.fromNetwork(Gson().fromJson(json, NWOrganizationMapInfo::class.java))
            .copy(logoImageUrl = Url("https://example.org/logo.png"))

        val stored = OrganizationMapInfoStorageConverter.toDatabase(info) as DBOrganizationMapInfoEntity
        // The entity keeps features as their enum names joined by commas, in list order.
        assertEquals("RPK_CODE,PRE_ORDER,LOYALTY_EVNOVEL", stored.supportedFeatures)
        // A delta of 0.0 means the latitude must come back exactly, not just approximately.
        assertEquals(55.76, stored.latitude, 0.0)

        // The data class equality covers every field, so the logo URL set above must survive the
        // round trip too.
        assertEquals(info, OrganizationMapInfoStorageConverter.fromDatabase(stored))
        // a place without features reads back without features
        val bare = info.copy(supportedFeatures = emptyList(), logoImageUrl = null)
        // An empty feature list with a null logo must read back as an empty list and null, so the
        // place equals the original.
        assertEquals(bare, OrganizationMapInfoStorageConverter.fromDatabase(OrganizationMapInfoStorageConverter.toDatabase(bare)))
    }
}
