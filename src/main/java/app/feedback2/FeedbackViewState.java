/*
 * Records and forwards every FeedbackView call for Moxy. Each interface method wraps its arguments
 * in a matching ViewCommand, registers it with mViewCommands, sends the call to each attached
 * view, then lets the command's strategy finish. The command is registered before the
 * attached-view check, so calls made while no view is attached are still kept and can be replayed
 * when a view attaches. The strategy on each command decides whether it is replayed at all, once,
 * or only as the latest of its kind. The nested command classes each pair a method name with a
 * strategy and repeat the call in apply.
 */
package app.feedback2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.UserInfo;

import app.strategy.FieldErrorStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import app.strategy.ContentStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class FeedbackViewState extends MvpViewState<FeedbackView> implements FeedbackView {
    /**
     * Every method in this class follows the same four steps, and changing their order changes
     * which calls survive for views attached later.
     */
    @Override
    public void navigateToCamera() {
        NavigateToCameraCommand command = new NavigateToCameraCommand();
        // beforeApply lets the command's strategy update the stored queue before any view sees the
        // call, so the command is kept even when no view is attached.
        mViewCommands.beforeApply(command);

        // With no attached view the call ends here and afterApply is skipped, so the queued
        // command waits for a view instead of being cleared.
        if(hasNotView())
            return;

        // Attached views receive the call directly here, not through the command's apply.
        for (FeedbackView v : mViews) {
            v.navigateToCamera();
        }

        // afterApply runs once, after all attached views have the call; for
        // OneExecutionStateStrategy it drops the command so it is not replayed to a view attached
        // later.
        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateToGallery() {
        // Mirrors navigateToCamera, including its one-off strategy.
        NavigateToGalleryCommand command = new NavigateToGalleryCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.navigateToGallery();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onSuccessUpload() {
        // This command uses AddToEndStrategy, so each success is appended and all of them are
        // replayed in order to a newly attached view.
        OnSuccessUploadCommand command = new OnSuccessUploadCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.onSuccessUpload();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void requestCameraPermission() {
        RequestCameraPermissionCommand command = new RequestCameraPermissionCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.requestCameraPermission();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void requestWriteExternalStoragePermission() {
        RequestWriteExternalStoragePermissionCommand command = new RequestWriteExternalStoragePermissionCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.requestWriteExternalStoragePermission();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setSendFeedBackButtonEnabled(boolean enabled) {
        // The enabled flag is captured in the command, so a replay restores the same button state.
        SetSendFeedBackButtonEnabledCommand command = new SetSendFeedBackButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.setSendFeedBackButtonEnabled(enabled);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent(UserInfo userInfo) {
        // userInfo is neither checked nor copied: the same reference, null included, is kept in
        // the command and handed to each view and to any replay.
        ShowContentCommand command = new ShowContentCommand(userInfo);
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showContent(userInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showDescriptionError() {
        ShowDescriptionErrorCommand command = new ShowDescriptionErrorCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showDescriptionError();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmailError(String errorText) {
        // errorText goes unchecked into the command, so a null text reaches the views as null.
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(errorText);
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showEmailError(errorText);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorText) {
        // Unlike the field errors, a general error uses AddToEndStrategy, so every error shown
        // stays queued and each one is replayed to a new view.
        ShowErrorCommand command = new ShowErrorCommand(errorText);
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showError(errorText);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading, showContent and showStub all use the app's ContentStateStrategy.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPickPictureBottomSheet() {
        ShowPickPictureBottomSheetCommand command = new ShowPickPictureBottomSheetCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showPickPictureBottomSheet();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showStub() {
        ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showStub();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUploadingProgress() {
        // Upload progress is appended with AddToEndStrategy like onSuccessUpload, so a late view
        // replays both the progress and the success calls in the order they were made.
        ShowUploadingProgressCommand command = new ShowUploadingProgressCommand();
        mViewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for (FeedbackView v : mViews) {
            v.showUploadingProgress();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Each command class passes its method name as the tag and its strategy class to ViewCommand,
     * and apply repeats the call on one view during replay.
     */
    public class NavigateToCameraCommand extends ViewCommand<FeedbackView> {
        NavigateToCameraCommand() {
            // OneExecutionStateStrategy is used for one-off actions such as navigation, permission
            // requests and the picture sheet.
            super("navigateToCamera", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.navigateToCamera();
        }
    }

    public class NavigateToGalleryCommand extends ViewCommand<FeedbackView> {
        NavigateToGalleryCommand() {
            super("navigateToGallery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.navigateToGallery();
        }
    }

    public class OnSuccessUploadCommand extends ViewCommand<FeedbackView> {
        OnSuccessUploadCommand() {
            super("onSuccessUpload", AddToEndStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.onSuccessUpload();
        }
    }

    public class RequestCameraPermissionCommand extends ViewCommand<FeedbackView> {
        RequestCameraPermissionCommand() {
            super("requestCameraPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.requestCameraPermission();
        }
    }

    public class RequestWriteExternalStoragePermissionCommand extends ViewCommand<FeedbackView> {
        RequestWriteExternalStoragePermissionCommand() {
            super("requestWriteExternalStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.requestWriteExternalStoragePermission();
        }
    }

    public class SetSendFeedBackButtonEnabledCommand extends ViewCommand<FeedbackView> {
        /**
         * The field is final, so the value held for replay cannot change after the command is
         * queued.
         */
        public final boolean enabled;

        SetSendFeedBackButtonEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy keeps only the latest command of this kind, so a new view
            // gets the last enabled value rather than every toggle.
            super("setSendFeedBackButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setSendFeedBackButtonEnabled(enabled);
        }
    }

    public class ShowContentCommand extends ViewCommand<FeedbackView> {
        public final UserInfo userInfo;

        ShowContentCommand(UserInfo userInfo) {
            super("showContent", ContentStateStrategy.class);
            this.userInfo = userInfo;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showContent(userInfo);
        }
    }

    public class ShowDescriptionErrorCommand extends ViewCommand<FeedbackView> {
        ShowDescriptionErrorCommand() {
            // Both field-error commands use the app's FieldErrorStrategy, while the general error
            // uses AddToEndStrategy.
            super("showDescriptionError", FieldErrorStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showDescriptionError();
        }
    }

    public class ShowEmailErrorCommand extends ViewCommand<FeedbackView> {
        public final String errorText;

        ShowEmailErrorCommand(String errorText) {
            super("showEmailError", FieldErrorStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showEmailError(errorText);
        }
    }

    public class ShowErrorCommand extends ViewCommand<FeedbackView> {
        public final String errorText;

        ShowErrorCommand(String errorText) {
            super("showError", AddToEndStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showError(errorText);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FeedbackView> {
        ShowLoadingCommand() {
            super("showLoading", ContentStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowPickPictureBottomSheetCommand extends ViewCommand<FeedbackView> {
        ShowPickPictureBottomSheetCommand() {
            super("showPickPictureBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showPickPictureBottomSheet();
        }
    }

    public class ShowStubCommand extends ViewCommand<FeedbackView> {
        ShowStubCommand() {
            super("showStub", ContentStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showStub();
        }
    }

    public class ShowUploadingProgressCommand extends ViewCommand<FeedbackView> {
        ShowUploadingProgressCommand() {
            super("showUploadingProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            // apply replays the stored call to a newly attached view, while the loop in
            // showUploadingProgress reaches the views that are already attached.
            mvpView.showUploadingProgress();
        }
    }
}
