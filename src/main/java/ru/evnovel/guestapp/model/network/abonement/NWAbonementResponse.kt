package ru.evnovel.guestapp.model.network.abonement

import d7.c_2

/**
 * The JSON key is spelled "abonnements" with a double n, unlike the class name; the annotation
 * must keep that spelling.
 */
class NWAbonementResponse(@c_2("abonnements") val abonnements: List<NWAbonement>?)
