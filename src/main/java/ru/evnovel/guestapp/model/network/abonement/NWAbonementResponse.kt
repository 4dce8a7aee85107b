/*
 * Wraps the abonnements array of a Gson-parsed response; the list itself may be null.
 */
package ru.evnovel.guestapp.model.network.abonement

import com.google.gson.annotations.SerializedName

class NWAbonementResponse(@SerializedName("abonnements") val abonnements: List<NWAbonement>?)
