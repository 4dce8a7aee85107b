/*
 * View state for ResultView: each showResult becomes a ShowResultCommand holding the step, is
 * queued with mViewCommands, then is passed to every attached view. With the one-execution
 * strategy the step is shown once. A step given while no view is attached waits and goes to the
 * next view that attaches.
 */
package app.schedule.view;

import app.reservation.ReservationStep;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Single-method state for ResultView; showResult travels as ShowResultCommand.
 */
public class ResultViewState extends MvpViewState<ResultView> implements ResultView {
    public ResultViewState() {
    }

    public void showResult(ReservationStep result) {
        ResultViewState.ShowResultCommand command = new ResultViewState.ShowResultCommand(result);
        // Queued before the view check, so a call made with no view attached is not lost.
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ResultView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ResultView view = (ResultView)i.next();
            view.showResult(result);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Tagged reapplyState with OneExecutionStateStrategy; apply calls showResult with the stored step.
     */
    public class ShowResultCommand extends ViewCommand<ResultView> {
        public final ReservationStep data;

        ShowResultCommand(ReservationStep data) {
            super("reapplyState", OneExecutionStateStrategy.class);
            this.data = data;
        }

        public void apply(ResultView mvpView) {
            mvpView.showResult(this.data);
        }
    }
}
