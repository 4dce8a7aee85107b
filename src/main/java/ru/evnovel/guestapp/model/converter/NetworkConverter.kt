/*
 * Maps an NWNetwork record to the Network model, passing both id and name through getOrDie.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.NWNetwork

object NetworkConverter {

    fun fromNetwork(source: NWNetwork): Network =
            Network(
                    id = source.id.getOrDie("id"),
                    name = source.name.getOrDie("name")
            )
}
