/*
 * Answers ContactsApi.getPhoneNumber with a Single that emits one constant string on subscription
 * and then succeeds, with no lookup and no failure path.
 */
package app.data

import android.content.Context
import app.data2.ContactsApi
import io.reactivex.Single

/**
 * Stand-in for the reCAPTCHA check that the sign-in asks for before the SMS is sent (the device
 * attestation service can't be had here): it answers an empty token, which the SMS request
 * (AuthRepository.signIn) carries as it would carry a real one.
 */
class ReCaptchaRepository(@Suppress("unused") private val context: Context) : ContactsApi {

    override fun getPhoneNumber(): Single<String> = Single.just("")
}
