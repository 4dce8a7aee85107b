/*
 * Holds one full compilation, including its list of short places, as a data class that list
 * adapters can display and that can be passed as Serializable.
 */
package ru.evnovel.guestapp.model.compilation

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.model.place.ShortPlace

data class Compilation(
        val id: Long,
        val name: String,
        val coverUrl: String?,
        val lowQualityCover: String?,
        val count: Int,
        val views: Int,
        val isPromo: Boolean,
        val organizations: List<ShortPlace>
) : DisplayableItem, Serializable
