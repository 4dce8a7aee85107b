/*
 * View state for the profile edit screen: each ProfileEditView call becomes a command holding its
 * arguments, mViewCommands queues it by the command's strategy, and every attached view then gets
 * the call. A view that attaches later is replayed the kept commands instead, so each strategy
 * fixes what a recreated screen sees. AddToEndStrategy keeps every call, and
 * AddToEndSingleStrategy keeps only the latest of its kind at the end of the queue.
 * OneExecutionStateStrategy drops a command once it has run.
 */
package app.screen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.UserInfo;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Each ProfileEditView call first builds a command, then fans out to attached views, and only then
 * runs the second step.
 */
public class ProfileEditViewState extends MvpViewState<ProfileEditView> implements ProfileEditView {
  @Override
  public void clearState() {
    ProfileEditViewState.ClearStateCommand clearStateCommand = new ProfileEditViewState.ClearStateCommand();
    // This is called before the view check on every path in this class, including the return for
    // no attached view.
    mViewCommands.beforeApply(clearStateCommand);

    if (hasNotView()) {
      return;
    }

    // Reached only with a view attached; each attached view gets the call directly, not through
    // apply.
    for (ProfileEditView view : mViews) {view.clearState();}

    // This is skipped whenever no view is attached.
    mViewCommands.afterApply(clearStateCommand);
  }

  /**
   * Keeps at most one entry, which each call moves to the end. A queue of showLoading and
   * clearState, followed by a showLoading and a clearState, becomes showLoading, showLoading,
   * clearState.
   */
  public class ClearStateCommand extends ViewCommand<ProfileEditView> {
    ClearStateCommand() {
      super("clearState", AddToEndSingleStrategy.class);
      
    }

    /**
     * Replay calls apply on a view that attaches later; it repeats the original call.
     */
    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.clearState();
    }
  }

  @Override
  public void onEditSuccess() {
    ProfileEditViewState.OnEditSuccessCommand onEditSuccessCommand = new ProfileEditViewState.OnEditSuccessCommand();
    mViewCommands.beforeApply(onEditSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.onEditSuccess();}

    mViewCommands.afterApply(onEditSuccessCommand);
  }

  /**
   * Every call stays queued, so a view attached later, e.g. after rotation, receives onEditSuccess
   * again, once per earlier call.
   */
  public class OnEditSuccessCommand extends ViewCommand<ProfileEditView> {
    OnEditSuccessCommand() {
      super("onEditSuccess", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.onEditSuccess();
    }
  }

  @Override
  public void resetState(UserInfo info) {
    // A new command is built per call, so each queued entry keeps the info passed in that call.
    ProfileEditViewState.ResetStateCommand resetStateCommand = new ProfileEditViewState.ResetStateCommand(info);
    mViewCommands.beforeApply(resetStateCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.resetState(info);}

    mViewCommands.afterApply(resetStateCommand);
  }

  /**
   * Every reset is kept and replayed in call order, so a later view runs all of them and ends with
   * the last info.
   */
  public class ResetStateCommand extends ViewCommand<ProfileEditView> {
    public final UserInfo info;
    ResetStateCommand(UserInfo info) {
      super("resetState", AddToEndStrategy.class);
      this.info = info;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.resetState(info);
    }
  }

  @Override
  public void showAvatarVariants() {
    ProfileEditViewState.ShowAvatarVariantsCommand showAvatarVariantsCommand = new ProfileEditViewState.ShowAvatarVariantsCommand();
    mViewCommands.beforeApply(showAvatarVariantsCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showAvatarVariants();}

    mViewCommands.afterApply(showAvatarVariantsCommand);
  }

  /**
   * Kept as one entry, like ClearStateCommand, so a later view is shown the variants once more.
   */
  public class ShowAvatarVariantsCommand extends ViewCommand<ProfileEditView> {
    ShowAvatarVariantsCommand() {
      super("showAvatarVariants", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showAvatarVariants();
    }
  }

  @Override
  public void showCamera() {
    ProfileEditViewState.ShowCameraCommand showCameraCommand = new ProfileEditViewState.ShowCameraCommand();
    mViewCommands.beforeApply(showCameraCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showCamera();}

    mViewCommands.afterApply(showCameraCommand);
  }

  /**
   * Dropped after it has run, so a later attach does not open the camera again; called with no
   * view attached, it waits for the next view.
   */
  public class ShowCameraCommand extends ViewCommand<ProfileEditView> {
    ShowCameraCommand() {
      super("showCamera", OneExecutionStateStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showCamera();
    }
  }

  @Override
  public void showContent() {
    ProfileEditViewState.ShowContentCommand showContentCommand = new ProfileEditViewState.ShowContentCommand();
    mViewCommands.beforeApply(showContentCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showContent();}

    mViewCommands.afterApply(showContentCommand);
  }

  /**
   * Replayed in call order with the other commands, so showLoading, showContent, showLoading
   * leaves a reattached view loading.
   */
  public class ShowContentCommand extends ViewCommand<ProfileEditView> {
    ShowContentCommand() {
      // The no-argument showContent uses plain add-to-end, unlike the UserInfo overload.
      super("showContent", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showContent();
    }
  }

  @Override
  public void showContent(UserInfo info) {
    // The UserInfo overload travels as ShowProfileCommand, whose apply calls showContent(info)
    // with the stored info.
    ProfileEditViewState.ShowProfileCommand showProfileCommand = new ProfileEditViewState.ShowProfileCommand(info);
    mViewCommands.beforeApply(showProfileCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showContent(info);}

    mViewCommands.afterApply(showProfileCommand);
  }

  /**
   * A later view gets only the profile from the latest call, not earlier ones.
   */
  public class ShowProfileCommand extends ViewCommand<ProfileEditView> {
    public final UserInfo info;
    ShowProfileCommand(UserInfo info) {
      // This shares the tag "showContent" with ShowContentCommand but uses the single-entry
      // strategy, so both overloads are known by one name.
      super("showContent", AddToEndSingleStrategy.class);
      this.info = info;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showContent(info);
    }
  }

  @Override
  public void showError(String message) {
    ProfileEditViewState.ShowErrorCommand showErrorCommand = new ProfileEditViewState.ShowErrorCommand(message);
    mViewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showError(message);}

    // Here the one-execution strategy removes the message from the queue, now that it has been
    // shown.
    mViewCommands.afterApply(showErrorCommand);
  }

  /**
   * A message sent with no view attached is shown on the next attach, then not again on later
   * ones.
   */
  public class ShowErrorCommand extends ViewCommand<ProfileEditView> {
    public final String message;
    ShowErrorCommand(String message) {
      // Errors on this screen go through the one-execution strategy, not through add-to-end.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showError(message);
    }
  }

  @Override
  public void showGallery(boolean visible) {
    ProfileEditViewState.ShowGalleryCommand showGalleryCommand = new ProfileEditViewState.ShowGalleryCommand(visible);
    mViewCommands.beforeApply(showGalleryCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showGallery(visible);}

    mViewCommands.afterApply(showGalleryCommand);
  }

  /**
   * Only the latest flag is replayed: showGallery(true) then showGallery(false) replays false
   * alone.
   */
  public class ShowGalleryCommand extends ViewCommand<ProfileEditView> {
    public final boolean visible;
    ShowGalleryCommand(boolean visible) {
      // Single-entry strategy, the same as the avatar-variant command.
      super("showGallery", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showGallery(visible);
    }
  }

  @Override
  public void showLoading() {
    ProfileEditViewState.ShowLoadingCommand showLoadingCommand = new ProfileEditViewState.ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showLoading();}

    mViewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Each call adds an entry that is never removed, so every showLoading so far replays on attach.
   */
  public class ShowLoadingCommand extends ViewCommand<ProfileEditView> {
    ShowLoadingCommand() {
      super("showLoading", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showLoading();
    }
  }
}
