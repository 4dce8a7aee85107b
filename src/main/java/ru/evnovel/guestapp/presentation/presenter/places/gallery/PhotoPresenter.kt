/*
 * Drives a photo pager over a given list. On first attach it passes the list to the view, scrolls
 * to the starting position and sets a toolbar title showing the position out of the total. It then
 * refreshes that title each time onItemChanged reports a new page.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import app.di.AppComponentProvider
import app.resources2.ResourceManager
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.presentation.view.places.gallery.PhotoView

class PhotoPresenter(
    private val photos: List<GalleryItem>,
    private val currentItem: Int
) : BasePresenter<PhotoView>() {

    /**
     * Filled by the gallery component injection in init and read only in onItemChanged.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    init {
        AppComponentProvider.get().getGalleryComponent().inject(this)
    }

    private fun loadPhotos(photos: List<GalleryItem>?) {
        photos?.let { viewState.loadPhotos(it.toList()) }
    }

    private fun showPhoto(position: Int) {
        viewState.showPhotoAt(position)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadPhotos(photos)
        showPhoto(currentItem)
        onItemChanged(currentItem)
    }

    /**
     * Position is zero-based: position 0 of 5 photos fills the template with 1 and 5.
     */
    fun onItemChanged(position: Int) {
        viewState.updateToolbarTitle(String.format(
            resourceManager.getString(R.string.gallery_toolbar_photo_template),
            position + 1,
            photos.size
        ))
    }
}
