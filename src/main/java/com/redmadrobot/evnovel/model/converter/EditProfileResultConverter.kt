/*
 * Turns a network edit-profile result into the app model by rebuilding its message list, where
 * every message must carry a code, a type and a text.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.EditProfileMessage
import com.redmadrobot.evnovel.model.app.EditProfileResult
import com.redmadrobot.evnovel.model.network.NWEditProfileMessage
import com.redmadrobot.evnovel.model.network.NWEditProfileResult

object EditProfileResultConverter {


    private fun convertMessages(messages: List<NWEditProfileMessage>?): List<EditProfileMessage>? {
        // A null list stays null instead of becoming empty, and a message missing any field fails
        // the whole conversion instead of being skipped.
        return messages?.map { message ->
            val code = message.code.getOrDie("code")
            val type = message.type.getOrDie("type")
            val text = message.text.getOrDie("text")
            EditProfileMessage(code, type, text)
        }
    }

    fun fromNetwork(source: NWEditProfileResult): EditProfileResult {
        return EditProfileResult(
            messages = convertMessages(source.messages)
        )
    }
}
