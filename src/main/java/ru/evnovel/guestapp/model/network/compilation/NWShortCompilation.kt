/*
 * Same fields as NWCompilation, minus the low-quality cover and organizations list.
 */
package ru.evnovel.guestapp.model.network.compilation

data class NWShortCompilation (
    val id: Long?,
    val name: String?,
    val coverUrl: String?,
    val count: Int?,
    val views: Int?,
    val isPromo: Boolean?
    )
