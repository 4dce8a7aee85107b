package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.MvpView
import ru.evnovel.guestapp.model.GalleryItem

/**
 * Экран просмотра фото
 */
interface PhotoView : MvpView {
    /**
     * Загружает фото
     */
    fun loadPhotos(photos: List<GalleryItem>)

    /**
     * Метод вьюхи для показа фото
     */
    fun showPhotoAt(position: Int)

    /**
     * Метод вьюхи для присвоения названия
     */
    fun updateToolbarTitle(title: String)
}
