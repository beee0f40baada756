// Stand-in for androidx.work.Worker: synchronous work run by WorkManager on its background thread.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private volatile boolean stopped;

    /**
     * The arguments are dropped here; the real Worker keeps them.
     */
    public Worker(Context context, WorkerParameters workerParams) {
    }

    public abstract Result doWork();

    /** True once the work has been cancelled. */
    public final boolean isStopped() {
        return stopped;
    }

    void stop() {
        stopped = true;
    }

    /**
     * Only success exists; the real Result also has failure and retry.
     */
    public abstract static class Result {
        public static Result success() {
            return new Result() {
            };
        }
    }
}
