/*
 * Validates a confirmation code for a phone number, returning validation data.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.ValidateCodeData
import io.reactivex.Single

interface ValidateCodeApi {
    fun validateCode(phone: String, confirmCode: String): Single<ValidateCodeData>
}
