package ru.evnovel.guestapp.presentation.view.places.gallery

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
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
     * Queued with OneExecutionStateStrategy, so the switch command runs once and is not replayed.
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
     * OneExecutionStateStrategy runs switchToPhotoScreen once and drops it from the queue,
     * so earlier navigation is not replayed.
     */
    inner class SwitchToPhotoScreenCommand(val photo: GalleryItem) : ViewCommand<GalleryView>("switchToPhotoScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) { view.switchToPhotoScreen(photo) }
    }
}
