/*
 * Pairs a string id with a name; both are required.
 */
package ru.evnovel.guestapp.model.db

data class DBNetwork(
    var id: String,
    var name: String
)
