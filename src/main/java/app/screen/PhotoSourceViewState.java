/*
 * Forwards the two photo-source requests to every attached PhotoSourceView and records each one as
 * a Moxy view command, so a view that attaches later can be brought up to date. Each method queues
 * its command first and returns early when no view is attached. Otherwise it calls the view
 * directly and then lets the command's strategy finish.
 */
package app.screen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class PhotoSourceViewState extends MvpViewState<PhotoSourceView> implements PhotoSourceView {
    @Override
    public void showGallery() {
        ShowGalleryCommand command = new ShowGalleryCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PhotoSourceView view : this.mViews) {
            view.showGallery();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showCamera() {
        ShowCameraCommand command = new ShowCameraCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PhotoSourceView view : this.mViews) {
            view.showCamera();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * AddToEndStrategy only appends, so three showGallery calls leave three queued commands, and a
     * newly attached view receives showGallery three times.
     */
    public class ShowGalleryCommand extends ViewCommand<PhotoSourceView> {
        ShowGalleryCommand() {
            // Gallery uses AddToEndStrategy; camera runs once and is then dropped.
            super("showGallery", AddToEndStrategy.class);
        }

        @Override
        public void apply(PhotoSourceView value) {
            value.showGallery();
        }
    }

    /**
     * OneExecutionStateStrategy drops this command in afterApply, so a showCamera issued with no
     * view attached stays queued, runs once on the next attach, and is not replayed after that.
     */
    public class ShowCameraCommand extends ViewCommand<PhotoSourceView> {
        ShowCameraCommand() {
            super("showCamera", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoSourceView value) {
            value.showCamera();
        }
    }
}
