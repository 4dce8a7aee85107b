package com.redmadrobot.plazius.model.app.marketing_campaigns

import d7.c_2

enum class GiftStatus {
    @c_2("precalculated") Precalculated,
    @c_2("active") Active,
    @c_2("expired") Expired,
    /**
     * The strings in c_2 are the wire values; renaming a constant is safe, changing a string is
     * not.
     */
    @c_2("received") Received;
}
