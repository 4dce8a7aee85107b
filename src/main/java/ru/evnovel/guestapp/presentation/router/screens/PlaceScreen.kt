/*
 * Chooses which activity shows a place: PlaceActivity when BuildConfig.X_BUILD is true,
 * OrganizationInfoActivity otherwise. Two getPlaceScreen overloads accept either a raw String id
 * or a typed PlaceId, and both route through the same flag check into one of two private screen
 * classes.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import app.styleable.BuildConfig
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PlaceScreen {

    private class OrganizationInfoScreen(val placeId: PlaceId) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            // OrganizationInfoActivity only accepts Evnovel ids. An Afisha id becomes the empty
            // string here instead of failing.
            return OrganizationInfoActivity.createIntent(
                context,
                (placeId as? PlaceId.Evnovel)?.id.orEmpty()
            )
        }
    }

    /**
     * compilationId is nullable; the typed getPlaceScreen overload always passes null for it.
     */
    private class PlaceActivityScreen(
        val placeId: PlaceId,
        val clickSource: String,
        val compilationId: String?,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            // The when is an expression with no else branch, so adding a PlaceId subtype without a
            // branch here stops compilation. Each branch smart-casts placeId before reading its
            // id.
            return when (placeId) {
                is PlaceId.Afisha -> PlaceActivity.getIntent(
                    context,
                    placeId.id,
                    clickSource,
                    compilationId
                )

                is PlaceId.Evnovel -> PlaceActivity.getIntent(
                    context,
                    placeId.id,
                    clickSource,
                    compilationId
                )
            }
        }
    }

    /**
     * A raw String id is always treated as a Evnovel id. A compilationId is only forwarded on the
     * X_BUILD path.
     */
    fun getPlaceScreen(
        placeId: String,
        clickSource: String,
        compilationId: String?,
    ): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            PlaceActivityScreen(PlaceId.Evnovel(placeId), clickSource, compilationId,)
        } else {
            OrganizationInfoScreen(PlaceId.Evnovel(placeId))
        }
    }

    /**
     * Unlike the String overload, this keeps an Afisha id as Afisha, so on the X_BUILD path it
     * reaches PlaceActivity with its id intact.
     */
    fun getPlaceScreen(
        placeId: PlaceId,
        clickSource: String,
    ): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            PlaceActivityScreen(placeId, clickSource, null)
        } else {
            OrganizationInfoScreen(placeId)
        }
    }
}
