/*
 * Wraps a single network value as one place tab block.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.plazius.model.app.Network

data class NetworkBlock(val network: Network) : PlaceTabData()
