package com.redmadrobot.evnovel.model.network.split_order

import d7.c_2

/**
 * Each field is nullable and defaults to null when its key is absent.
 */
data class NWSplitUserInfo(
    @c_2("id")
    val id: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("phone")
    val phone: String? = null,
    @c_2("imageUrl")
    val imageUrl: String? = null
)
