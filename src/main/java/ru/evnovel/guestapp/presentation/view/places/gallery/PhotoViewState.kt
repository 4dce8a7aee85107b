/*
 * Relays the presenter's three photo-screen calls to every attached view, recording each one as a
 * command so that views attached later replay them. All three commands use AddToEndStrategy, so
 * the queue keeps every call in order rather than only the latest one.
 */
package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.evnovel.guestapp.model.GalleryItem

/**
 * [MvpViewState] для [PhotoView]
 */
class `PhotoView$$State` : MvpViewState<PhotoView>(), PhotoView {
    override fun loadPhotos(photos: List<GalleryItem>) {
        val command = LoadPhotosCommand(photos)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, but the command stays queued for replay to the next
        // attached view.
        if (hasNotView()) return
        for (view in mViews) view.loadPhotos(photos)
        mViewCommands.afterApply(command)
    }

    override fun showPhotoAt(position: Int) {
        val command = ShowPhotoAtCommand(position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showPhotoAt(position)
        mViewCommands.afterApply(command)
    }

    override fun updateToolbarTitle(title: String) {
        val command = UpdateToolbarTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.updateToolbarTitle(title)
        mViewCommands.afterApply(command)
    }

    inner class LoadPhotosCommand(val photos: List<GalleryItem>) : ViewCommand<PhotoView>("loadPhotos", AddToEndStrategy::class.java) {
        override fun apply(view: PhotoView) { view.loadPhotos(photos) }
    }

    /**
     * Under AddToEndStrategy, repeated showPhotoAt calls all stay queued. After calls with 0 and
     * then 3, a reattached view replays both positions in order and ends on 3.
     */
    inner class ShowPhotoAtCommand(val position: Int) : ViewCommand<PhotoView>("showPhotoAt", AddToEndStrategy::class.java) {
        override fun apply(view: PhotoView) { view.showPhotoAt(position) }
    }

    inner class UpdateToolbarTitleCommand(val title: String) : ViewCommand<PhotoView>("updateToolbarTitle", AddToEndStrategy::class.java) {
        override fun apply(view: PhotoView) { view.updateToolbarTitle(title) }
    }
}
