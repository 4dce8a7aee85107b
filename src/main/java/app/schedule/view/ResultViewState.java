package app.schedule.view;

import app.reservation.ReservationStep;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Single-method state for ResultView; showResult travels as ReapplyStateCommand.
 */
public class ResultViewState extends MvpViewState<ResultView> implements ResultView {
    public ResultViewState() {
    }

    public void showResult(ReservationStep result) {
        ResultViewState.ReapplyStateCommand command = new ResultViewState.ReapplyStateCommand(result);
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
    public class ReapplyStateCommand extends ViewCommand<ResultView> {
        public final ReservationStep data;

        ReapplyStateCommand(ReservationStep data) {
            super("reapplyState", OneExecutionStateStrategy.class);
            this.data = data;
        }

        public void apply(ResultView mvpView) {
            mvpView.showResult(this.data);
        }
    }
}
