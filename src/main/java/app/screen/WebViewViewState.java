/*
 * Mirrors each InformationView call as a queued command for a screen built around a web view: the
 * call is recorded through its strategy, forwarded to attached views and kept for views that
 * attach later. Title, page init, reload, back, close and opening a URI use
 * AddToEndSingleStrategy, so the queue keeps only the latest command of each of these kinds.
 * Error, loading and stub calls append every time, and sending email runs once. Each public method
 * builds its command, calls beforeApply, returns early when no view is attached, calls each view,
 * then calls afterApply.
 */
package app.screen;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class WebViewViewState extends MvpViewState<InformationView> implements InformationView {
  @Override
  public void applyToolbarTitle(String title) {
    // With AddToEndSingleStrategy, beforeApply first drops any earlier title command from the
    // queue, so calls with A and then B leave only B, and that is what a reattached view receives.
    WebViewViewState.ApplyToolbarTitleCommand applyToolbarTitleCommand = new WebViewViewState.ApplyToolbarTitleCommand(title);
    mViewCommands.beforeApply(applyToolbarTitleCommand);

    // Without a view the title is still remembered, because the queue was already updated above.
    if (hasNotView()) {
      return;
    }

    // Each attached view gets the title directly; the command's apply is only used when the queue
    // is replayed.
    for (InformationView view : mViews) {view.applyToolbarTitle(title);}

    mViewCommands.afterApply(applyToolbarTitleCommand);
  }

  public class ApplyToolbarTitleCommand extends ViewCommand<InformationView> {
    public final String title;
    ApplyToolbarTitleCommand(String title) {
      super("applyToolbarTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.applyToolbarTitle(title);
    }
  }

  @Override
  public void close() {
    WebViewViewState.CloseCommand closeCommand = new WebViewViewState.CloseCommand();
    mViewCommands.beforeApply(closeCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.close();}

    mViewCommands.afterApply(closeCommand);
  }

  public class CloseCommand extends ViewCommand<InformationView> {
    CloseCommand() {
      // The single-entry strategy removes nothing in afterApply, so close stays in the queue after
      // delivery and is replayed to a view that attaches afterwards.
      super("close", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void initWebView(String url) {
    WebViewViewState.InitWebViewCommand initWebViewCommand = new WebViewViewState.InitWebViewCommand(url);
    // Only the latest URL survives in the queue: initWebView(u1) followed by initWebView(u2)
    // leaves just the u2 command for replay.
    mViewCommands.beforeApply(initWebViewCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.initWebView(url);}

    mViewCommands.afterApply(initWebViewCommand);
  }

  public class InitWebViewCommand extends ViewCommand<InformationView> {
    public final String url;
    InitWebViewCommand(String url) {
      super("initWebView", AddToEndSingleStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.initWebView(url);
    }
  }

  @Override
  public void navigateBack() {
    WebViewViewState.NavigateBackCommand navigateBackCommand = new WebViewViewState.NavigateBackCommand();
    // Repeated navigateBack calls made while no view is attached collapse into a single queued
    // back step.
    mViewCommands.beforeApply(navigateBackCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.navigateBack();}

    mViewCommands.afterApply(navigateBackCommand);
  }

  public class NavigateBackCommand extends ViewCommand<InformationView> {
    NavigateBackCommand() {
      super("navigateBack", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.navigateBack();
    }
  }

  @Override
  public void openUriViewActivity(Uri uri, int akrForwardCode) {
    // The Uri and the code are both captured in the command, so replay passes the same pair.
    WebViewViewState.OpenUriViewActivityCommand openUriViewActivityCommand = new WebViewViewState.OpenUriViewActivityCommand(uri, akrForwardCode);
    mViewCommands.beforeApply(openUriViewActivityCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.openUriViewActivity(uri, akrForwardCode);}

    mViewCommands.afterApply(openUriViewActivityCommand);
  }

  public class OpenUriViewActivityCommand extends ViewCommand<InformationView> {
    public final Uri uri;
    public final int akrForwardCode;
    OpenUriViewActivityCommand(Uri uri, int akrForwardCode) {
      // A later openUriViewActivity call replaces this command instead of adding to it, and the
      // entry remains queued after delivery.
      super("openUriViewActivity", AddToEndSingleStrategy.class);
      this.uri = uri;
      this.akrForwardCode = akrForwardCode;
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.openUriViewActivity(uri, akrForwardCode);
    }
  }

  @Override
  public void reloadWebView() {
    WebViewViewState.ReloadWebViewCommand reloadWebViewCommand = new WebViewViewState.ReloadWebViewCommand();
    // Reload collapses the same way, so several reloads made while no view is attached replay as
    // one.
    mViewCommands.beforeApply(reloadWebViewCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.reloadWebView();}

    mViewCommands.afterApply(reloadWebViewCommand);
  }

  public class ReloadWebViewCommand extends ViewCommand<InformationView> {
    ReloadWebViewCommand() {
      super("reloadWebView", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.reloadWebView();
    }
  }

  @Override
  public void sendEmail(String emailAddress, String message, String attachmentFilePath,
      String attachmentMimeType, int flags) {
    // All five arguments are captured, so a delayed delivery sends exactly what was asked for.
    WebViewViewState.SendEmailCommand sendEmailCommand = new WebViewViewState.SendEmailCommand(emailAddress, message, attachmentFilePath, attachmentMimeType, flags);
    mViewCommands.beforeApply(sendEmailCommand);

    // If no view is attached, the email command waits in the queue; the next view to attach sends
    // it once, and the strategy then removes it.
    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.sendEmail(emailAddress, message, attachmentFilePath, attachmentMimeType, flags);}

    mViewCommands.afterApply(sendEmailCommand);
  }

  public class SendEmailCommand extends ViewCommand<InformationView> {
    public final String emailAddress;
    public final String message;
    public final String attachmentFilePath;
    public final String attachmentMimeType;
    public final int flags;
    SendEmailCommand(String emailAddress, String message, String attachmentFilePath,
        String attachmentMimeType, int flags) {
      // Sending email uses the one-execution strategy, like profile errors, not add-to-end.
      super("sendEmail", OneExecutionStateStrategy.class);
      this.emailAddress = emailAddress;
      this.message = message;
      this.attachmentFilePath = attachmentFilePath;
      this.attachmentMimeType = attachmentMimeType;
      this.flags = flags;
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.sendEmail(emailAddress, message, attachmentFilePath, attachmentMimeType, flags);
    }
  }

  @Override
  public void showError(int errorCode) {
    // Unlike the single-entry commands, each showError call appends, so errors 1 and then 2 both
    // replay in that order.
    WebViewViewState.ShowErrorCommand showErrorCommand = new WebViewViewState.ShowErrorCommand(errorCode);
    mViewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.showError(errorCode);}

    mViewCommands.afterApply(showErrorCommand);
  }

  public class ShowErrorCommand extends ViewCommand<InformationView> {
    public final int errorCode;
    ShowErrorCommand(int errorCode) {
      super("showError", AddToEndStrategy.class);
      this.errorCode = errorCode;
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.showError(errorCode);
    }
  }

  @Override
  public void showLoading() {
    WebViewViewState.ShowLoadingCommand showLoadingCommand = new WebViewViewState.ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.showLoading();}

    mViewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<InformationView> {
    ShowLoadingCommand() {
      // Appending commands and single-entry commands share one queue, and a replaced single entry
      // moves to the end: initWebView(u1), showLoading, initWebView(u2) leaves showLoading
      // followed by initWebView(u2).
      super("showLoading", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showStub() {
    WebViewViewState.ShowStubCommand showStubCommand = new WebViewViewState.ShowStubCommand();
    mViewCommands.beforeApply(showStubCommand);

    if (hasNotView()) {
      return;
    }

    for (InformationView view : mViews) {view.showStub();}

    mViewCommands.afterApply(showStubCommand);
  }

  public class ShowStubCommand extends ViewCommand<InformationView> {
    ShowStubCommand() {
      super("showStub", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(InformationView mvpView) {
      mvpView.showStub();
    }
  }
}
