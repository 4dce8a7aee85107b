/*
 * requery stores each entry keyed on id. Since the interface is also Parcelable, an entry can
 * travel in an Intent or a Bundle.
 */
package com.redmadrobot.evnovel.model.database

import android.os.Parcelable
import io.requery.Entity
import io.requery.Key
import io.requery.Persistable

/**
 * The cached map entry of an organization, as requery stores it (DBOrganizationMapInfoEntity is
 * its generated entity). Coordinates are plain doubles; the features are one comma-joined string
 * of OrganizationFeatureCode names and the source an OrganizationDataSource name.
 */
@Entity
interface DBOrganizationMapInfo : Parcelable, Persistable {
    /**
     * The get: target puts the key annotation on the getter, where requery reads it.
     */
    @get:Key
    var id: String?
    var name: String?
    var address: String?
    var logoImageUrl: String?
    var latitude: Double
    var longitude: Double
    var supportedFeatures: String?
    var source: String
}
