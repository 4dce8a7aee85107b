/*
 * Registers this mapping with the given platform and adds Uri-to-String conversion.
 */
package app.storage

import io.requery.sql.GenericMapping
import io.requery.sql.Platform

class EntityModel(config: Platform) : GenericMapping() {
    init {
        config.addMappings(this)
        addConverter(UriConverter())
    }
}
