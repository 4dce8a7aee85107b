/*
 * Packs a list of GalleryItem into a Cicerone screen, and hands the list to
 * GalleryActivity.getIntent when the navigator asks for the activity intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object GalleryScreen {
    fun getGalleryScreen(photos: List<GalleryItem>): SupportAppScreen {
        return GalleryActivityScreen(photos)
    }

    /**
     * Private, so getGalleryScreen is the only way to create one; an empty list is forwarded like
     * any other.
     */
    private class GalleryActivityScreen internal constructor(
        private val photos: List<GalleryItem>
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return GalleryActivity.getIntent(context, photos)
        }
    }
}
