/*
 * Links a Runnable to the Future that runs it so the pair can be cancelled through Disposable. The
 * atomic reference holds null, the live Future, or one of two sentinel tasks; once it holds
 * completed or disposed, setFuture and dispose leave it unchanged. setFuture and dispose change it
 * only by compareAndSet.
 */
package app.rx.disposable;

import functions.Runnables;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import reactive.Disposable;

abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    protected final Runnable runnable;
    // Sentinel values marking the finished and the disposed state.
    protected static final FutureTask<Void> completed;
    protected static final FutureTask<Void> disposed;
    /**
     * Compared with the current thread on cancel: a thread cancelling its own run passes false and
     * is not interrupted, any other thread passes true.
     */
    protected Thread runner;

    FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(Future<?> newFuture) {
        // Loops until the compareAndSet succeeds or a sentinel is seen; if dispose already ran,
        // the new Future is cancelled at once instead of stored.
        while(true) {
            Future<?> current = (Future)this.get();
            if(current == completed) {
                return;
            }

            if(current == disposed) {
                newFuture.cancel(this.runner != Thread.currentThread());
                return;
            }

            if(this.compareAndSet(current, newFuture)) {
                return;
            }
        }
    }

    public final void dispose() {
        Future current = this.get();
        // Only the caller whose compareAndSet wins does the cancel; a null current value means no
        // Future was set yet, so nothing is cancelled.
        if(current != completed && current != disposed && this.compareAndSet(current, disposed) && current != null) {
            current.cancel(this.runner != Thread.currentThread());
        }

    }

    public final boolean isDisposed() {
        Future<?> current = this.get();
        // Also true after completion, since both sentinels count as finished.
        return current == completed || current == disposed;
    }

    static {
        // The sentinels matter only by identity; the code here only compares them with ==.
        completed = new FutureTask(Runnables.PLACEHOLDER, (Object)null);
        disposed = new FutureTask(Runnables.PLACEHOLDER, (Object)null);
    }
}
