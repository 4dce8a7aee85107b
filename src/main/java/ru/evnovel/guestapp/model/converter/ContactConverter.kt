/*
 * Turns a network contact into the Contact subtype chosen by its type.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.NWContact
import ru.evnovel.guestapp.model.place.Contact

object ContactConverter {

    fun fromNetwork(source: NWContact): Contact {
        val type = source.type.getOrDie("contact.type")
        // Used as an expression without else, this when has to cover every NWContact.Type; PHONE
        // reads phone, while the other three read url.
        return when (type) {
            NWContact.Type.PHONE -> Contact.Phone(source.phone.getOrDie("contact.phone"))
            NWContact.Type.WEBSITE -> Contact.Website(source.url.getOrDie("contact.website"))
            NWContact.Type.INSTAGRAM -> Contact.Instagram(source.url.getOrDie("contact.instagram"))
            NWContact.Type.SHARE_URL -> Contact.ShareUrl(source.url.getOrDie("contact.share_url"))
        }
    }
}
