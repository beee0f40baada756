// Stand-in for androidx.work.WorkManager: runs queued work one at a time on a background thread;
// cancelling by tag drops queued work and marks running work stopped.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each enqueued request in order on one background thread and keeps work only in memory;
 * unlike the library, nothing survives a process restart, a worker's Result is ignored, and an
 * exception is only logged.
 */
public final class WorkManager {
    private static WorkManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Job> jobs = new ArrayList<>();
    private Context context;

    private WorkManager() {
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public synchronized void enqueue(OneTimeWorkRequest request) {
        Job job = new Job(request, context);
        jobs.add(job);
        executor.execute(job);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Job job : jobs) {
            if (job.request.tags.contains(tag)) {
                job.cancel();
            }
        }
    }

    private synchronized void finished(Job job) {
        jobs.remove(job);
    }

    private final class Job implements Runnable {
        final OneTimeWorkRequest request;
        final Context context;
        private boolean cancelled;
        private Worker worker;

        Job(OneTimeWorkRequest request, Context context) {
            this.request = request;
            this.context = context;
        }

        synchronized void cancel() {
            cancelled = true;
            if (worker != null) {
                worker.stop();
            }
        }

        @Override
        public void run() {
            try {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    worker = request.workerClass
                            .getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters(request.inputData));
                }
                worker.doWork();
            } catch (Exception e) {
                Log.e("WorkManager", "Work failed", e);
            } finally {
                finished(this);
            }
        }
    }
}
