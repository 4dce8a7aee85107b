package ru.evnovel.guestapp.core.model.common

/**
 * An id of the backend's objects in GUID form, as the backend sends it.
 */
typealias Guid = String
