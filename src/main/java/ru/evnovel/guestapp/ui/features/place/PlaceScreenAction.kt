/*
 * Common sealed root, letting a when over the actions be exhaustive.
 */
package ru.evnovel.guestapp.ui.features.place

sealed class PlaceScreenAction
