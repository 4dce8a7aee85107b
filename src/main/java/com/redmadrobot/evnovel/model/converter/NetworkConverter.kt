/*
 * Converts a network identity both ways: toNetwork copies id and name as they are, while
 * fromNetwork requires both of them to be present.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.network.NWNetwork

object NetworkConverter {

    fun toNetwork(source: Network): NWNetwork {
        return NWNetwork(
            id = source.id,
            name = source.name
        )
    }

    fun fromNetwork(source: NWNetwork): Network {
        return Network(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name")
        )
    }
}
