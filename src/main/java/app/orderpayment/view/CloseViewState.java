package app.orderpayment.view;

import app.checkout3.CloseableView;


import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * The single close method still follows the full order: the earlier step, the attachment check,
 * delivery to each view, then the final step.
 */
public class CloseViewState extends MvpViewState<CloseableView> implements CloseableView {
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // Runs even if no view is attached.
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (CloseableView view : mViews) {
            view.close();
        }
        mViewCommands.a(command);
    }

    public class CloseCommand extends ViewCommand<CloseableView> {
        CloseCommand() {
            // This close command uses i1.f_2, unlike the close commands in the other view states,
            // which use sd.a_2.
            super("close", i1.f_2.class);
        }

        @Override
        public void apply(CloseableView mvpView) {
            mvpView.close();
        }
    }
}
