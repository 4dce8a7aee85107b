package app.storage

import io.requery.sql.b0_2
import io.requery.sql.k0_2

/**
 * Registers this model with the given configuration, then adds the Uri converter.
 */
class EntityModel(config: k0_2) : b0_2() {
    init {
        config.l(this)
        v(UriConverter())
    }
}
