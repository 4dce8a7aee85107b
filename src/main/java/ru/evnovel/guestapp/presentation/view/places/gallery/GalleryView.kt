/*
 * Declares the gallery screen's two operations: showing a list of photos and opening one chosen
 * photo.
 */
package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.MvpView
import ru.evnovel.guestapp.model.GalleryItem

/**
 * Экран просмотра галереи
 */
interface GalleryView : MvpView {
    fun showPhotos(photos: List<GalleryItem>)

    fun switchToPhotoScreen(photo: GalleryItem)
}
