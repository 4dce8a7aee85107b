package disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import disposables.Disposable;
import schedulers.AndroidSchedulers;

/**
 * An abstract {@link Disposable} that manages disposing on the main thread.
 */
public abstract class MainThreadDisposable implements Disposable {

    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet admits only the first caller, so onDispose runs at most once even under
        // concurrent calls.
        if (disposed.compareAndSet(false, true)) {
            // On the main thread onDispose runs before dispose returns; from any other thread it
            // is posted and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // Becomes true as soon as dispose is called, possibly before a posted onDispose has run.
        return disposed.get();
    }

    /**
     * Called once by {@link #dispose} if disposing from the main thread, otherwise called on the
     * main thread.
     */
    protected abstract void onDispose();
}
