/*
 * Moxy view state for PlacesMapView that forwards each view call to every attached view and also
 * records it as a ViewCommand, so the call can be replayed to views that attach later. Every
 * interface method follows the same order: build a command, pass it to mViewCommands.beforeApply
 * so its strategy queues it, return early if no view is attached, otherwise call the method on
 * each view in mViews, then call afterApply. The nested commands capture the call's arguments.
 * OneExecutionStateStrategy commands leave the queue once delivered, while AddToEndSingleStrategy
 * commands stay queued and replace an earlier command of the same class.
 */
package app.map.viewstate;

import android.location.Location;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.model.app.places.CarouselState;
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType;
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType;
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode;
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem;

import app.location2.LocationDialog;
import app.map2.PlacesMapWaitingState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * View state for {@link PlacesMapView}
 */
public class MapViewState extends MvpViewState<PlacesMapView> implements PlacesMapView {
    @Override
    public void showCheckIns(List<OrganizationCheckInInfo> list) {
        // The command is built and queued before the view check, so the call is not lost when no
        // view is attached; the queue replays it when a view attaches.
        OpenPopupCheckInCommand mOpenPopupCheckInCommand = new OpenPopupCheckInCommand(list);
        mViewCommands.beforeApply(mOpenPopupCheckInCommand);

        // With no attached view the method stops here and skips afterApply, so even a
        // one-execution command stays queued until a view receives it.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly with the same arguments; the command object only
        // matters for later replay.
        for (PlacesMapView v : mViews) {
            v.showCheckIns(list);
        }

        // afterApply runs only after delivery; for this one-execution command it drops the entry,
        // so a view attaching later does not get the check-ins again.
        mViewCommands.afterApply(mOpenPopupCheckInCommand);
    }

    @Override
    public void showCoach(boolean firstShow, MapCoachType coachType) {
        // AddToEndSingleStrategy keeps only the newest coach call: showCoach(true, A) then
        // showCoach(false, B) with no view attached leaves just B queued. The command also stays
        // queued after delivery, so a view that attaches later sees the coach again.
        ShowGeoCoachCommand showGeoCoachCommand = new ShowGeoCoachCommand(firstShow, coachType);
        mViewCommands.beforeApply(showGeoCoachCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showCoach(firstShow, coachType);
        }

        mViewCommands.afterApply(showGeoCoachCommand);
    }

    @Override
    public void onMapLoaded() {
        // onMapLoaded is recorded as a ShowErrorCoachCommand, whose apply calls onMapLoaded; being
        // add-to-end-single, it stays queued and re-runs on each view that attaches later.
        ShowErrorCoachCommand onMapLoaded = new ShowErrorCoachCommand();
        mViewCommands.beforeApply(onMapLoaded);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.onMapLoaded();
        }

        mViewCommands.afterApply(onMapLoaded);
    }

    @Override
    public void showPlaceDetails(PlacesMapWaitingState data) {
        // Recorded as ShowDataCommand, which holds the data reference until its single delivery.
        ShowDataCommand showStateCommand = new ShowDataCommand(data);
        mViewCommands.beforeApply(showStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showPlaceDetails(data);
        }

        mViewCommands.afterApply(showStateCommand);
    }

    @Override
    public void hideCoaches(boolean hideAll) {
        // Hiding coaches does not remove a queued ShowGeoCoachCommand, so both stay queued and
        // replay in the order they were last added; if hideCoaches came after showCoach, an
        // attaching view shows the coach and then hides it.
        HideCoachesCommand hideCoachesCommand = new HideCoachesCommand(hideAll);
        mViewCommands.beforeApply(hideCoachesCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.hideCoaches(hideAll);
        }

        mViewCommands.afterApply(hideCoachesCommand);
    }

    @Override
    public void showCarousel(CarouselState carouselState) {
        // With OneExecutionStateStrategy, this carousel state is replayed at most once, so a view that
        // attaches after delivery does not receive it again.
        ReapplyCarouselStateCommand reapplyCarouselStateCommand = new ReapplyCarouselStateCommand(carouselState);
        mViewCommands.beforeApply(reapplyCarouselStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showCarousel(carouselState);
        }

        mViewCommands.afterApply(reapplyCarouselStateCommand);
    }

    @Override
    public void showLocationDialog(LocationDialog.Mode mode) {
        // One-execution, so a dialog requested while no view is attached is shown once on attach
        // and not again after that.
        ShowLocationDialogCommand showLocationDialogCommand = new ShowLocationDialogCommand(mode);
        mViewCommands.beforeApply(showLocationDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showLocationDialog(mode);
        }

        mViewCommands.afterApply(showLocationDialogCommand);
    }

    @Override
    public void onLocationEnabled() {
        // Add-to-end-single: repeated calls collapse into one queued entry, which is kept after
        // delivery and re-run on each later attach.
        OnLocationEnabledCommand onLocationEnabledCommand = new OnLocationEnabledCommand();
        mViewCommands.beforeApply(onLocationEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.onLocationEnabled();
        }

        mViewCommands.afterApply(onLocationEnabledCommand);
    }

    @Override
    public void showPlace(MapPlacesItem place) {
        // showPlace is recorded as SelectActivePinCommand. Being one-execution, the place reaches
        // a newly attached view only if it was never delivered.
        SelectActivePinCommand showPlaceCommand = new SelectActivePinCommand(place);
        mViewCommands.beforeApply(showPlaceCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showPlace(place);
        }

        mViewCommands.afterApply(showPlaceCommand);
    }

    @Override
    public void requestLocationPermission() {
        // Like onLocationEnabled, this command stays queued after delivery, so each view that
        // attaches later also receives the permission request.
        RequestLocationPermissionCommand requestPermissionCommand = new RequestLocationPermissionCommand();
        mViewCommands.beforeApply(requestPermissionCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.requestLocationPermission();
        }

        mViewCommands.afterApply(requestPermissionCommand);
    }

    @Override
    public void showSettingsScreen(MapSettingsMode mode) {
        // One-execution, so the settings screen is requested at most once and not again when a
        // view reattaches.
        ShowSettingsScreenCommand showSettingsScreenCommand = new ShowSettingsScreenCommand(mode);
        mViewCommands.beforeApply(showSettingsScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showSettingsScreen(mode);
        }

        mViewCommands.afterApply(showSettingsScreenCommand);
    }

    @Override
    public void clearSelection() {
        // clearSelection is recorded as OpenSearchScreenCommand, whose apply calls clearSelection;
        // it carries no data and is delivered once.
        OpenSearchScreenCommand openSearchScreenCommand = new OpenSearchScreenCommand();
        mViewCommands.beforeApply(openSearchScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.clearSelection();
        }

        mViewCommands.afterApply(openSearchScreenCommand);
    }

    @Override
    public void showUserLocation(Location location) {
        // showUserLocation is recorded as SetDefaultPositionCommand; once delivered it is removed,
        // so a view attaching later is not handed this location.
        SetDefaultPositionCommand defaultPositionCommand = new SetDefaultPositionCommand(location);
        mViewCommands.beforeApply(defaultPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showUserLocation(location);
        }

        mViewCommands.afterApply(defaultPositionCommand);
    }

    @Override
    public void showZoom(PlacesZoomType zoomType) {
        // showZoom is recorded as OpenNearbyOrganizationPinCommand, which replays showZoom with
        // the stored zoom type at most once.
        OpenNearbyOrganizationPinCommand zoomCommand = new OpenNearbyOrganizationPinCommand(zoomType);
        mViewCommands.beforeApply(zoomCommand);

        if (hasNotView()) {
            return;
        }

        for (PlacesMapView v : mViews) {
            v.showZoom(zoomType);
        }

        mViewCommands.afterApply(zoomCommand);
    }

    /**
     * Inner classes, so each command also keeps a reference to this MapViewState. The constructor
     * stores the list reference as given, so later changes to that list appear on replay.
     */
    public class OpenPopupCheckInCommand extends ViewCommand<PlacesMapView> {
        public final List<OrganizationCheckInInfo> checkInList;
        OpenPopupCheckInCommand(List<OrganizationCheckInInfo> data) {
            // The tag string names the command for the framework, and the strategy class decides
            // how the queue stores and drops it.
            super("openPopupCheckIn", OneExecutionStateStrategy.class);
            checkInList = data;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showCheckIns(checkInList);
        }
    }

    /**
     * Holds the zoom type so that a replay calls showZoom rather than anything pin-specific.
     */
    public class OpenNearbyOrganizationPinCommand extends ViewCommand<PlacesMapView> {
        public final PlacesZoomType zoomType;
        OpenNearbyOrganizationPinCommand(PlacesZoomType type) {
            super("openNearbyOrganizationPin", OneExecutionStateStrategy.class);
            zoomType = type;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showZoom(zoomType);
        }
    }

    public class SetDefaultPositionCommand extends ViewCommand<PlacesMapView> {
        public final Location location;
        SetDefaultPositionCommand(Location location) {
            super("setDefaultPosition", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showUserLocation(location);
        }
    }

    public class OpenSearchScreenCommand extends ViewCommand<PlacesMapView> {
        OpenSearchScreenCommand() {
            super("openSearchScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesMapView v) {
            v.clearSelection();
        }
    }

    /**
     * The argument-free add-to-end-single commands are identified by class alone, so the queue
     * keeps at most one of each.
     */
    public class OnLocationEnabledCommand extends ViewCommand<PlacesMapView> {
        OnLocationEnabledCommand() {
            super("onLocationEnabled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlacesMapView v) {
            v.onLocationEnabled();
        }
    }

    public class RequestLocationPermissionCommand extends ViewCommand<PlacesMapView> {
        RequestLocationPermissionCommand() {
            super("requestLocationPermission", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlacesMapView v) {
            v.requestLocationPermission();
        }
    }

    public class ReapplyCarouselStateCommand extends ViewCommand<PlacesMapView> {
        public final CarouselState state;
        ReapplyCarouselStateCommand(CarouselState state) {
            super("reapplyCarouselState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showCarousel(state);
        }
    }

    /**
     * Only the latest hideAll flag survives in the queue, because adding a new HideCoachesCommand
     * removes the earlier one.
     */
    public class HideCoachesCommand extends ViewCommand<PlacesMapView> {
        public final boolean hideAll;
        HideCoachesCommand(boolean hideAll) {
            super("hideCoaches", AddToEndSingleStrategy.class);
            this.hideAll = hideAll;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.hideCoaches(hideAll);
        }
    }

    public class ShowDataCommand extends ViewCommand<PlacesMapView> {
        public final PlacesMapWaitingState data;
        ShowDataCommand(PlacesMapWaitingState data) {
            super("showData", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showPlaceDetails(data);
        }
    }

    /**
     * Stores both arguments so a replay repeats the exact coach call, including the firstShow flag
     * as it was passed.
     */
    public class ShowGeoCoachCommand extends ViewCommand<PlacesMapView> {
        public final boolean firstShow;
        public final MapCoachType coachType;
        ShowGeoCoachCommand(boolean firstShow, MapCoachType coachType) {
            super("showGeoCoach", AddToEndSingleStrategy.class);
            this.firstShow = firstShow;
            this.coachType = coachType;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showCoach(firstShow, coachType);
        }
    }

    /**
     * apply forwards onMapLoaded without arguments, and the command stays queued after each
     * delivery.
     */
    public class ShowErrorCoachCommand extends ViewCommand<PlacesMapView> {
        ShowErrorCoachCommand() {
            super("showErrorCoachIfNeed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlacesMapView v) {
            v.onMapLoaded();
        }
    }

    /**
     * Holds the dialog mode for a single replay of showLocationDialog.
     */
    public class ShowLocationDialogCommand extends ViewCommand<PlacesMapView> {
        public final LocationDialog.Mode data;
        ShowLocationDialogCommand(LocationDialog.Mode data) {
            super("showLocationDialog", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showLocationDialog(data);
        }
    }

    public class SelectActivePinCommand extends ViewCommand<PlacesMapView> {
        public final MapPlacesItem item;
        SelectActivePinCommand(MapPlacesItem item) {
            super("selectActivePin", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showPlace(item);
        }
    }


    /**
     * Holds the settings mode so the single replay opens showSettingsScreen with the same mode.
     */
    public class ShowSettingsScreenCommand extends ViewCommand<PlacesMapView> {
        public final MapSettingsMode mode;
        ShowSettingsScreenCommand(MapSettingsMode mode) {
            super("showSettingsScreen", OneExecutionStateStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(PlacesMapView v) {
            v.showSettingsScreen(mode);
        }
    }
}
