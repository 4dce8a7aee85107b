package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import ru.evnovel.guestapp.model.GalleryItem

/**
 * [MvpViewState] для [GalleryView]
 */
class `GalleryView$$State` : MvpViewState<GalleryView>(), GalleryView {
    /**
     * The command is queued before the hasNotView check, so photos reach a view attached later.
     */
    override fun showPhotos(photos: List<GalleryItem>) {
        val command = ShowPhotosCommand(photos)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showPhotos(photos)
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndSingleStrategy, so replay holds at most one switch command, the latest
     * one.
     */
    override fun switchToPhotoScreen(photo: GalleryItem) {
        val command = SwitchToPhotoScreenCommand(photo)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.switchToPhotoScreen(photo)
        mViewCommands.afterApply(command)
    }

    /**
     * This command takes its strategy from AddToEndSingleStrategy, unlike the other commands in this
     * class.
     */
    inner class ShowPhotosCommand(val photos: List<GalleryItem>) : ViewCommand<GalleryView>("showPhotos", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GalleryView) { view.showPhotos(photos) }
    }

    /**
     * AddToEndSingleStrategy is meant to keep only the newest switchToPhotoScreen in the queue,
     * not every earlier navigation.
     */
    inner class SwitchToPhotoScreenCommand(val photo: GalleryItem) : ViewCommand<GalleryView>("switchToPhotoScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GalleryView) { view.switchToPhotoScreen(photo) }
    }
}
