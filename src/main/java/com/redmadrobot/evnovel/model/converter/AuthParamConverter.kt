/*
 * Converts a single auth parameter, a name and value pair, between the network form and the app
 * form.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.AuthParam
import com.redmadrobot.evnovel.model.network.NWAuthParam

internal object AuthParamConverter {

    fun fromNetwork(source: NWAuthParam): AuthParam {
        // Name and value both go through getOrDie here, while toNetwork copies them across
        // directly.
        val name: String = getOrDie(source.name, "name")
        val value: String = getOrDie(source.value, "value")

        return AuthParam(
            name = name,
            value = value
        )
    }

    fun toNetwork(source: AuthParam): NWAuthParam {
        return NWAuthParam(
            name = source.name,
            value = source.value
        )
    }
}
