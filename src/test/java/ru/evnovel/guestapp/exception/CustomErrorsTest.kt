/*
 * Checks that CustomErrors.getCustomCode maps a failure message to the error code the client uses.
 * Some codes are pinned as literal numbers and others through the named constants. An unmatched
 * message and a null message both fall back to the unknown-error code.
 */
package ru.evnovel.guestapp.exception

import org.junit.Assert.assertEquals
import org.junit.Test

class CustomErrorsTest {

    @Test
    fun aFailureMessageGivesTheClientsErrorCode() {
        assertEquals(-2013, CustomErrors.getCustomCode("Платежная система отказала: timeout"))
        assertEquals(CustomErrors.CUSTOM_ERROR_PLACE_CLOSED, CustomErrors.getCustomCode("заведение закрыто"))
        assertEquals(CustomErrors.CUSTOM_ERROR_CODE_CONNECTION_TIMEOUT, CustomErrors.getCustomCode("Read timed out"))
        assertEquals(-2001, CustomErrors.getCustomCode("Unable to resolve host \"api\""))
        assertEquals(-2012, CustomErrors.getCustomCode("unexpected end of stream"))
        assertEquals(CustomErrors.CUSTOM_ERROR_CODE_ERROR_UNKNOWN, CustomErrors.getCustomCode("Internal error"))
        // A null message is accepted and gives the same fallback as an unrecognised message.
        assertEquals(CustomErrors.CUSTOM_ERROR_CODE_ERROR_UNKNOWN, CustomErrors.getCustomCode(null))
    }
}
