package com.redmadrobot.plazius.model.app

import serialization.ApiValue

/**
 * The ApiValue strings are the wire values; renaming constants leaves them unchanged.
 */
enum class SocialNetworkType {
    @ApiValue("fb") FB,
    @ApiValue("vk") VK,
    @ApiValue("ok") OK,
    @ApiValue("instagram") INSTAGRAM
}
