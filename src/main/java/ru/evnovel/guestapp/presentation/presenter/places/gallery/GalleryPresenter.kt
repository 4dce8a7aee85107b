/*
 * Shows a fixed list of gallery items, sending the list to the view once on first attach. A click
 * opens the photo screen only for PHOTO items.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import app.di.AppComponentProvider
import mvp.BasePresenter
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.presentation.view.places.gallery.GalleryView

class GalleryPresenter(
    private val photos: List<GalleryItem>
) : BasePresenter<GalleryView>() {

    init {
        AppComponentProvider.get().getGalleryComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the gallery component obtained in init, so the component's lifetime matches
        // this presenter's.
        AppComponentProvider.get().releaseGalleryComponent()
    }

    override fun onFirstViewAttach() {
        viewState.showPhotos(photos)
    }

    fun onItemClicked(item: GalleryItem) {
        // Clicks on items of any other type do nothing.
        when(item.type) {
            GalleryItemType.PHOTO -> {
                viewState.switchToPhotoScreen(item)
            }
            else -> Unit
        }
    }
}
