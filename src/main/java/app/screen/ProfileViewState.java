package app.screen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.UserInfo;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import strategy.ErrorScreen;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Each ProfileEditView call first builds a command, then fans out to attached views, and only then
 * runs the second step.
 */
public class ProfileViewState extends MvpViewState<ProfileEditView> implements ProfileEditView {
  @Override
  public void clearState() {
    ProfileViewState.ClearStateCommand clearStateCommand = new ProfileViewState.ClearStateCommand();
    // This is called before the view check on every path in this class, including the return for
    // no attached view.
    mViewCommands.b(clearStateCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.clearState();}

    // This is skipped whenever no view is attached.
    mViewCommands.a(clearStateCommand);
  }

  public class ClearStateCommand extends ViewCommand<ProfileEditView> {
    ClearStateCommand() {
      super("clearState", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.clearState();
    }
  }

  @Override
  public void onEditSuccess() {
    ProfileViewState.OnEditSuccessCommand onEditSuccessCommand = new ProfileViewState.OnEditSuccessCommand();
    mViewCommands.b(onEditSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.onEditSuccess();}

    mViewCommands.a(onEditSuccessCommand);
  }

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
    ProfileViewState.ResetStateCommand resetStateCommand = new ProfileViewState.ResetStateCommand(info);
    mViewCommands.b(resetStateCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.resetState(info);}

    mViewCommands.a(resetStateCommand);
  }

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
    ProfileViewState.ShowAvatarVariantsCommand showAvatarVariantsCommand = new ProfileViewState.ShowAvatarVariantsCommand();
    mViewCommands.b(showAvatarVariantsCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showAvatarVariants();}

    mViewCommands.a(showAvatarVariantsCommand);
  }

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
    ProfileViewState.ShowCameraCommand showCameraCommand = new ProfileViewState.ShowCameraCommand();
    mViewCommands.b(showCameraCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showCamera();}

    mViewCommands.a(showCameraCommand);
  }

  public class ShowCameraCommand extends ViewCommand<ProfileEditView> {
    ShowCameraCommand() {
      super("showCamera", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showCamera();
    }
  }

  @Override
  public void showContent() {
    ProfileViewState.ShowContentCommand showContentCommand = new ProfileViewState.ShowContentCommand();
    mViewCommands.b(showContentCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showContent();}

    mViewCommands.a(showContentCommand);
  }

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
    ProfileViewState.ShowProfileCommand showProfileCommand = new ProfileViewState.ShowProfileCommand(info);
    mViewCommands.b(showProfileCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showContent(info);}

    mViewCommands.a(showProfileCommand);
  }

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
    ProfileViewState.ShowErrorCommand showErrorCommand = new ProfileViewState.ShowErrorCommand(message);
    mViewCommands.b(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showError(message);}

    mViewCommands.a(showErrorCommand);
  }

  public class ShowErrorCommand extends ViewCommand<ProfileEditView> {
    public final String message;
    ShowErrorCommand(String message) {
      // Errors on this screen go through the ErrorScreen strategy, not through add-to-end.
      super("showError", ErrorScreen.class);
      this.message = message;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showError(message);
    }
  }

  @Override
  public void showGallery(boolean visible) {
    ProfileViewState.ShowGalleryCommand showGalleryCommand = new ProfileViewState.ShowGalleryCommand(visible);
    mViewCommands.b(showGalleryCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showGallery(visible);}

    mViewCommands.a(showGalleryCommand);
  }

  public class ShowGalleryCommand extends ViewCommand<ProfileEditView> {
    public final boolean visible;
    ShowGalleryCommand(boolean visible) {
      // Single-entry strategy, the same as the camera and avatar-variant commands.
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
    ProfileViewState.ShowLoadingCommand showLoadingCommand = new ProfileViewState.ShowLoadingCommand();
    mViewCommands.b(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileEditView view : mViews) {view.showLoading();}

    mViewCommands.a(showLoadingCommand);
  }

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
