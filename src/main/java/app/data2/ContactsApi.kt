/*
 * Supplies a phone number as a string, delivered once through an RxJava Single.
 */
package app.data2

import io.reactivex.Single

interface ContactsApi {
    fun getPhoneNumber(): Single<String>
}
