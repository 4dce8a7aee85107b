package ru.evnovel.guestapp.model.network.campaign

import d7.c_2

/**
 * A null list means the "gifts" key was absent, which differs from an empty list.
 */
class NWGiftsResponse(@c_2("gifts") val gifts: List<NWGift>?)
