/*
 * Wraps the gifts array of a Gson-parsed response; the list itself may be null.
 */
package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName

class NWGiftsResponse(@SerializedName("gifts") val gifts: List<NWGift>?)
