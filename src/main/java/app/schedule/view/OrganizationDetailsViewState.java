package app.schedule.view;

import app.reservation.ReservationStartData;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Same command pattern for PeriodView. Tag names differ from the methods they replay, so read
 * apply, not the tag, to see what runs.
 */
public class OrganizationDetailsViewState extends MvpViewState<PeriodView> implements PeriodView {
    public OrganizationDetailsViewState() {
    }

    /**
     * Built as ShowReservationFinishCommand, whose apply calls showDatePicker.
     */
    public void showDatePicker() {
        OrganizationDetailsViewState.ShowReservationFinishCommand command = new OrganizationDetailsViewState.ShowReservationFinishCommand();
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<PeriodView> i = this.mViews.iterator();

        while(i.hasNext()) {
            PeriodView view = (PeriodView)i.next();
            view.showDatePicker();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * showPeriod travels as ShowDatePickerCommand; all three dates are stored as given and passed
     * back in the same order.
     */
    public void showPeriod(DateTime startDate, DateTime endDate, DateTime selectedDate) {
        OrganizationDetailsViewState.ShowDatePickerCommand command = new OrganizationDetailsViewState.ShowDatePickerCommand(startDate, endDate, selectedDate);
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<PeriodView> i = this.mViews.iterator();

        while(i.hasNext()) {
            PeriodView view = (PeriodView)i.next();
            view.showPeriod(startDate, endDate, selectedDate);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * showDays travels as ShowGuestPickerCommand; the list reference is stored, not copied, so
     * later changes to it show up on replay.
     */
    public void showDays(int from, List<Integer> to) {
        OrganizationDetailsViewState.ShowGuestPickerCommand command = new OrganizationDetailsViewState.ShowGuestPickerCommand(from, to);
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<PeriodView> i = this.mViews.iterator();

        while(i.hasNext()) {
            PeriodView view = (PeriodView)i.next();
            view.showDays(from, to);
        }

        this.mViewCommands.afterApply(command);
    }

    public void showSummary(ReservationStartData to) {
        OrganizationDetailsViewState.ShowDataCommand command = new OrganizationDetailsViewState.ShowDataCommand(to);
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<PeriodView> i = this.mViews.iterator();

        while(i.hasNext()) {
            PeriodView view = (PeriodView)i.next();
            view.showSummary(to);
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowReservationFinishCommand extends ViewCommand<PeriodView> {
        ShowReservationFinishCommand() {
            super("showReservationFinish", OneExecutionStateStrategy.class);
        }

        public void apply(PeriodView mvpView) {
            mvpView.showDatePicker();
        }
    }

    /**
     * from and to map straight back onto the showDays arguments.
     */
    public class ShowGuestPickerCommand extends ViewCommand<PeriodView> {
        public final int from;
        public final List<Integer> to;

        ShowGuestPickerCommand(int from, List<Integer> to) {
            super("showGuestPicker", OneExecutionStateStrategy.class);
            this.from = from;
            this.to = to;
        }

        public void apply(PeriodView mvpView) {
            mvpView.showDays(this.from, this.to);
        }
    }

    public class ShowDatePickerCommand extends ViewCommand<PeriodView> {
        public final DateTime startDate;
        public final DateTime endDate;
        public final DateTime selectedDate;

        ShowDatePickerCommand(DateTime startDate, DateTime endDate, DateTime selectedDate) {
            super("showDatePicker", OneExecutionStateStrategy.class);
            this.startDate = startDate;
            this.endDate = endDate;
            this.selectedDate = selectedDate;
        }

        public void apply(PeriodView mvpView) {
            mvpView.showPeriod(this.startDate, this.endDate, this.selectedDate);
        }
    }

    /**
     * The only command in this class tagged with AddToEndStrategy; the others use
     * OneExecutionStateStrategy.
     */
    public class ShowDataCommand extends ViewCommand<PeriodView> {
        public final ReservationStartData data;

        ShowDataCommand(ReservationStartData data) {
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        public void apply(PeriodView mvpView) {
            mvpView.showSummary(this.data);
        }
    }
}
