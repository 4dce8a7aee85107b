/*
 * Records calls made on PeriodView as command objects and forwards them to each attached view.
 * Every public method builds a command holding its arguments, passes it to
 * mViewCommands.beforeApply, returns early if no view is attached, otherwise calls the same method
 * on each view in mViews and then calls afterApply. Each command carries a tag string and a
 * strategy class, which the command queue uses to decide what to keep for views attached later.
 */
package app.schedule.view;

import app.reservation.ReservationStartData;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import org.joda.time.DateTime;

public class OrganizationDetailsViewState extends MvpViewState<PeriodView> implements PeriodView {
    public OrganizationDetailsViewState() {
    }

    /**
     * Built as ShowDatePickerCommand, whose apply calls showDatePicker.
     */
    public void showDatePicker() {
        OrganizationDetailsViewState.ShowDatePickerCommand command = new OrganizationDetailsViewState.ShowDatePickerCommand();
        this.mViewCommands.beforeApply(command);
        // beforeApply sits before this check, so the command reaches the queue even with no view
        // attached; only the afterApply step is skipped then.
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<PeriodView> i = this.mViews.iterator();

        while(i.hasNext()) {
            PeriodView view = (PeriodView)i.next();
            view.showDatePicker();
        }

        // Reached only after every attached view has run showDatePicker.
        this.mViewCommands.afterApply(command);
    }

    /**
     * showPeriod travels as ShowPeriodCommand; all three dates are stored as given and passed
     * back in the same order.
     */
    public void showPeriod(DateTime startDate, DateTime endDate, DateTime selectedDate) {
        OrganizationDetailsViewState.ShowPeriodCommand command = new OrganizationDetailsViewState.ShowPeriodCommand(startDate, endDate, selectedDate);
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
     * showDays travels as ShowDaysCommand; the list reference is stored, not copied, so
     * later changes to it show up on replay.
     */
    public void showDays(int from, List<Integer> to) {
        OrganizationDetailsViewState.ShowDaysCommand command = new OrganizationDetailsViewState.ShowDaysCommand(from, to);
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

    /**
     * The parameter named to is the ReservationStartData itself; it goes unchanged to each view
     * and into the command's data field.
     */
    public void showSummary(ReservationStartData to) {
        OrganizationDetailsViewState.ShowSummaryCommand command = new OrganizationDetailsViewState.ShowSummaryCommand(to);
        this.mViewCommands.beforeApply(command);
        // With no view attached the summary is still queued by beforeApply, so a view that
        // attaches later can get it.
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<PeriodView> i = this.mViews.iterator();

        while(i.hasNext()) {
            PeriodView view = (PeriodView)i.next();
            view.showSummary(to);
        }

        // If a view's showSummary throws, this call is never reached.
        this.mViewCommands.afterApply(command);
    }

    public class ShowDatePickerCommand extends ViewCommand<PeriodView> {
        ShowDatePickerCommand() {
            // Tagged showReservationFinish with OneExecutionStateStrategy, so the queue delivers
            // the picker request once and then drops it.
            super("showReservationFinish", OneExecutionStateStrategy.class);
        }

        public void apply(PeriodView mvpView) {
            mvpView.showDatePicker();
        }
    }

    public class ShowDaysCommand extends ViewCommand<PeriodView> {
        public final int from;
        public final List<Integer> to;

        ShowDaysCommand(int from, List<Integer> to) {
            // Tagged showGuestPicker with OneExecutionStateStrategy; from and the list go into
            // public final fields that apply reads back.
            super("showGuestPicker", OneExecutionStateStrategy.class);
            this.from = from;
            this.to = to;
        }

        public void apply(PeriodView mvpView) {
            mvpView.showDays(this.from, this.to);
        }
    }

    public class ShowPeriodCommand extends ViewCommand<PeriodView> {
        public final DateTime startDate;
        public final DateTime endDate;
        public final DateTime selectedDate;

        ShowPeriodCommand(DateTime startDate, DateTime endDate, DateTime selectedDate) {
            // Tagged showDatePicker with OneExecutionStateStrategy; a period sent before any view
            // attaches reaches the first view once and is then dropped.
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
    public class ShowSummaryCommand extends ViewCommand<PeriodView> {
        public final ReservationStartData data;

        ShowSummaryCommand(ReservationStartData data) {
            // Tagged showData with AddToEndStrategy, so the command stays queued after it is
            // applied and each newly attached view gets the summary again.
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        public void apply(PeriodView mvpView) {
            mvpView.showSummary(this.data);
        }
    }
}
