/*
 * Stands between presenters and every attached PlacesView, and keeps a queue of commands to replay
 * to views that attach later. Each public method follows the same steps: wrap the call in a
 * command, let the command's strategy update the queue through beforeApply, stop if no view is
 * attached, forward the call to every attached view, then call afterApply. The strategy set in
 * each command's constructor decides what the queue keeps, so it decides what a newly attached
 * view receives.
 */
package app.ui.places;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import android.location.Location;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.AdapterItem;
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet;

import java.util.List;
import java.util.Set;

public class PlacesViewState extends MvpViewState<PlacesView> implements PlacesView {
  @Override
  public void openPlaceDetails(String str) {
    OpenPlaceDetailsCommand openPlaceDetailsCommand = new OpenPlaceDetailsCommand(str);
    // This happens before the view check, so the queue is updated even when no view is attached.
    // The skip strategy stores nothing, so an openPlaceDetails made with no view attached is lost
    // rather than replayed.
    this.mViewCommands.beforeApply(openPlaceDetailsCommand);
    // With no view attached, this returns right away: afterApply does not run, and the command
    // stays queued for a later view when its strategy kept it.
    if (this.hasNotView()) {
      return;
    }
    Set<PlacesView> set = this.mViews;
    for (PlacesView view : set) {
      view.openPlaceDetails(str);
    }
    // afterApply runs only after every attached view has received the call.
    this.mViewCommands.afterApply(openPlaceDetailsCommand);
}
  

  @Override
  public void updateLocation(Location Location) {
    UpdateLocationCommand updateLocationCommand = new UpdateLocationCommand( Location);
    // The add-to-end-single strategy removes any earlier updateLocation from the queue, so a later
    // view is given only the latest location.
    this.mViewCommands.beforeApply(updateLocationCommand);
    if (this.hasNotView()) {
      return;
    }
    Set<PlacesView> set = this.mViews;
    for (PlacesView view : set) {
      view.updateLocation( Location);
    }
    this.mViewCommands.afterApply(updateLocationCommand);
}
  

  @Override
  public void clearState() {
    ClearStateCommand clearStateCommand = new ClearStateCommand();
    // The single-state strategy empties the queue before storing this command, so earlier content,
    // location, loading or stub commands are not replayed after a clear.
    this.mViewCommands.beforeApply(clearStateCommand);
    if (this.hasNotView()) {
      return;
    }
    Set<PlacesView> set = this.mViews;
    for (PlacesView view : set) {
      view.clearState();
    }
    this.mViewCommands.afterApply(clearStateCommand);
}
  

  @Override
  public void showContent(List<AdapterItem<OrganizationWithWallet>> list) {
    // The command keeps this list object itself, so changes made to the list after this call
    // appear when it is replayed.
    ShowContentCommand showContentCommand = new ShowContentCommand(list);
    this.mViewCommands.beforeApply(showContentCommand);
    if (this.hasNotView()) {
      return;
    }
    Set<PlacesView> set = this.mViews;
    for (PlacesView view : set) {
      view.showContent(list);
    }
    this.mViewCommands.afterApply(showContentCommand);
}
  

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // Like clearState and showStub, this replaces the whole queue, so a view attaching during
    // loading sees only the loading state.
    this.mViewCommands.beforeApply(showLoadingCommand);
    if (this.hasNotView()) {
      return;
    }
    Set<PlacesView> set = this.mViews;
    for (PlacesView view : set) {
      view.showLoading();
    }
    this.mViewCommands.afterApply(showLoadingCommand);
  
}

  

  @Override
  public void showStub() {
    ShowStubCommand showStubCommand = new ShowStubCommand();
    this.mViewCommands.beforeApply(showStubCommand);
    if (this.hasNotView()) {
      return;
    }
    Set<PlacesView> set = this.mViews;
    for (PlacesView view : set) {
      view.showStub();
    }
    this.mViewCommands.afterApply(showStubCommand);
}

/**
 * Commands made through this class share the strategy SingleStateStrategy with loading and clear-state, so how
 * they affect one another in the queue follows that strategy.
 */
public class ShowStubCommand extends ViewCommand<PlacesView> {
    /**
     * Queued under the single-state strategy, so it wipes any earlier showContent or
     * updateLocation from the replay queue.
     */
    ShowStubCommand() {
      super("showStub", SingleStateStrategy.class);
    }

    @Override
    public void apply(PlacesView placesView) {
      placesView.showStub();
    }
  }

  /**
   * Uses strategy AddToEndSingleStrategy, the same one as updateLocation.
   */
  public class ShowContentCommand extends ViewCommand<PlacesView> {
    /**
     * The same reference that was passed to showContent, with no copy made.
     */
    public final List<AdapterItem<OrganizationWithWallet>> items;

    ShowContentCommand(List<AdapterItem<OrganizationWithWallet>> list) {
      super("showContent", AddToEndSingleStrategy.class);
      this.items = list;
    }

    @Override
    public void apply(PlacesView placesView) {
      placesView.showContent(this.items);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<PlacesView> {
    ShowLoadingCommand() {
      super("showLoading", SingleStateStrategy.class);
    }

    @Override
    public void apply(PlacesView placesView) {
      placesView.showLoading();
    }
  }

  /**
   * Uses strategy SkipStrategy, the only command here with that strategy.
   */
  public class OpenPlaceDetailsCommand extends ViewCommand<PlacesView> {
    /**
     * Replayed to no view, because skip-strategy commands are never kept in the queue.
     */
    public final String placeId;

    OpenPlaceDetailsCommand(String str) {
      super("openPlaceDetails", SkipStrategy.class);
      this.placeId = str;
    }

    @Override
    public void apply(PlacesView placesView) {
      placesView.openPlaceDetails(this.placeId);
    }
  }

  public class UpdateLocationCommand extends ViewCommand<PlacesView> {
    /**
     * Stored as given; a null location is passed through to the views unchanged.
     */
    public final Location location;

    UpdateLocationCommand( Location Location) {
      super("updateLocation", AddToEndSingleStrategy.class);
      this.location =  Location;
    }

    @Override
    public void apply(PlacesView placesView) {
      placesView.updateLocation(this.location);
    }
  }

  public class ClearStateCommand extends ViewCommand<PlacesView> {
    /**
     * A later single-state command such as showLoading or showStub replaces this one in the queue.
     */
    ClearStateCommand() {
      super("clearState", SingleStateStrategy.class);
    }

    @Override
    public void apply(PlacesView placesView) {
      placesView.clearState();
    }
  }
}
