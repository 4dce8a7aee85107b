/*
 * Common supertype for place and loyalty states that share one place-screen stream.
 */
package ru.evnovel.guestapp.usecase.place

sealed class PlaceScreenState
