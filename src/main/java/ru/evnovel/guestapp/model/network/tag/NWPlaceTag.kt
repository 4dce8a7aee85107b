/*
 * Describes one place tag by id, name, type and weight, each read from the JSON key of the same
 * name.
 */
package ru.evnovel.guestapp.model.network.tag

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.tag.PlaceTag

data class NWPlaceTag(
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("type")
	val type: PlaceTag.Type? = null,
	@SerializedName("weight")
	val weight: Int? = null
)
