/*
 * Builds the URL for a web reservation page. It fetches the user's profile, strips the base URL's
 * query and fragment, and appends place, source, colour and contact fields as key=value pairs
 * after a '#'. The result is an Either: a failed profile fetch becomes a ShowError left value
 * instead of an error. setReservationFinished clears the user info held by the profile API.
 */
package ru.evnovel.guestapp.usecase.user.profile.webreservation

import android.net.Uri
import milalia.usecase.RxDisposableHolder
import app.data2.UserProfileApi
import app.either.Either
import app.either.Eithers
import app.rx2.mapSingleWithErrorReturn
import io.reactivex.Single

class WebReservationUseCase(
    private val profileRepository: UserProfileApi,
) : RxDisposableHolder() {

    private fun handleError(error: Throwable): WebReservationErrorAction =
        WebReservationErrorAction.ShowError(error.message ?: "")

    private fun mapOfNotNull(vararg pairs: Pair<String, String?>): Map<String, String> =
        pairs.filter { (_, value) -> value != null }.toMap() as Map<String, String>

    private fun processUserInfoResult(url: String, params: Map<String, String>): WebReservationAction {
        val result = buildString {
            append(Uri.parse(url).buildUpon().clearQuery().fragment("").build().toString())
            append("#")
            // Each pair adds '&key=value' with its value as is, so the fragment begins with '&',
            // e.g. '#&restaurant_id=42&source=APP_X_Android'.
            params.forEach { (key, value) ->
                append("&$key=$value")
            }
        }
        return WebReservationAction.ShowContent(result)
    }

    fun setReservationFinished() {
        profileRepository.clearUserInfo()
    }

    fun getReservationUrl(
        baseUrl: String,
        placeId: Long,
        color: String,
        primaryColor: String,
    ): Single<Either<WebReservationErrorAction, WebReservationAction>> =
        profileRepository
            .getUserInfo2()
            .mapSingleWithErrorReturn(
                {
                    // Pairs keep this order in the fragment; null name, surname, phone or mail are
                    // skipped, while place, source and the caller's colours are always present.
                    Eithers.right(
                        processUserInfoResult(
                            baseUrl, mapOfNotNull(
                                (PARAM_PLACE_ID to placeId.toString()),
                                (PARAM_SOURCE to PARAM_SOURCE_DEFAULT_VALUE),
                                (PARAM_COLOR to color),
                                (PARAM_PRIMARY_COLOR to primaryColor),
                                (PARAM_USER_NAME to it.name),
                                (PARAM_USER_SURNAME to it.lastName),
                                (PARAM_USER_PHONE to it.phone),
                                (PARAM_USER_MAIL to it.email),
                            )
                        )
                    )
                },
                { error ->
                    Eithers.left(handleError(error))
                })

    private companion object {
        const val PARAM_PLACE_ID = "restaurant_id"
        const val PARAM_SOURCE = "source"
        const val PARAM_COLOR = "color"
        const val PARAM_PRIMARY_COLOR = "primary_color"
        const val PARAM_USER_NAME = "user_name"
        const val PARAM_USER_SURNAME = "user_surname"
        const val PARAM_USER_PHONE = "user_phone"
        const val PARAM_USER_MAIL = "user_mail"

        // Sent as the source value in every URL this class builds.
        const val PARAM_SOURCE_DEFAULT_VALUE = "APP_X_Android"
    }

}
