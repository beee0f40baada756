/*
 * Runs GIF rendering as a WorkManager job and reports progress and outcome over EventBus. Callers
 * use Companion.enqueue, which packs the two image paths and the style ordinal into input Data,
 * cancels any job with the shared tag and enqueues a new one. cancelJob cancels by that same tag.
 * doWork reads the Data back, picks output quality from the device year class, and passes frames
 * from the style's frame factory to GifGenerator, which reports progress back through onProgress.
 * Results are posted as sticky events, so a subscriber that registers later still receives the
 * last one.
 */
package com.dalnevik.app.generator;

import common.AppFiles;

import common.GifStyle;

import events.ProgressEvent;

import events.ResultEvent;

import com.facebook.device.yearclass.YearClass;

import androidx.work.Data;

import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

import androidx.work.WorkerParameters;

import androidx.work.Worker;

import android.content.Context;

import java.io.File;

import java.io.IOException;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Background worker that renders the GIF from the two page images.
 */
public final class GeneratorWorker extends Worker implements GifGenerator.ProgressListener {

    private final WorkerParameters workerParams;
    private final Context appContext;
    private static final String TAG = "GeneratorJob";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The Data keys here must match those read in doWork. The style travels as an ordinal, so
         * reordering GifStyle constants changes which style an already queued job renders.
         */
        public final void enqueue(Context context, File page1Image, File page2Image, GifStyle gif) {
            Objects.requireNonNull(context, "context");
            Objects.requireNonNull(page1Image, "page1Image");
            Objects.requireNonNull(page2Image, "page2Image");
            Objects.requireNonNull(gif, "gif");
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("page_1_image_path", page1Image.getAbsolutePath());
            dataBuilder.putString("page_2_image_path", page2Image.getAbsolutePath());
            dataBuilder.putInt("gif", gif.ordinal());

            WorkManager workManager = WorkManager.getInstance(context);
            // Only one generation job runs at a time
            workManager.cancelAllWorkByTag(TAG);

            // The tag ties this request to the cancelAllWorkByTag calls in enqueue and cancelJob.
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(GeneratorWorker.class);
            OneTimeWorkRequest request = requestBuilder.setInputData(dataBuilder.build()).addTag(TAG).build();
            workManager.enqueue(request);

        }
        /**
         * Stops any queued or running job carrying the tag. A running worker then sees isStopped
         * as true on its next progress callback.
         */
        public final void cancelJob(Context context) {
            Objects.requireNonNull(context, "context");
            WorkManager workManager = WorkManager.getInstance(context);
            workManager.cancelAllWorkByTag(TAG);

        }
        private Companion() {
        }
    }

    public GeneratorWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(workerParams, "workerParams");
        this.appContext =context;
        this.workerParams = workerParams;
    }

    /**
     * Converts to a percentage with integer math, multiplying before dividing: 3 of 12 gives 300 /
     * 12 = 25. The return value tells the generator whether to keep going, and it turns false once
     * WorkManager stops this job.
     */
    @Override
    public boolean onProgress(int progress, int total) {
        // publishing progress
        EventBus.getDefault().post(new ProgressEvent(progress * 100 / total));
        return !isStopped();
    }

    @Override
    public Result doWork() {
        Data inputData = workerParams.getInputData();

        // If the key is absent, TRUMP_1 is the default. The ordinal indexes GifStyle.values()
        // directly.
        int styleOrdinal = inputData.getInt("gif", GifStyle.TRUMP_1.ordinal());
        GifStyle gifStyle = GifStyle.values()[styleOrdinal];
        // A missing path key throws here instead of building a File from null.
        File page1ImageFile = new File(Objects.requireNonNull(inputData.getString("page_1_image_path")));
        File page2ImageFile = new File(Objects.requireNonNull(inputData.getString("page_2_image_path")));

        File outputDir= AppFiles.getOutputDir(appContext);
        // The file name is fixed, so each run writes to the same output file.
        File outputFile = new File(outputDir, "DalneVik.gif");
        // Older devices get the low quality output
        GifGenerator.Quality quality= (YearClass.get(this.appContext.getApplicationContext()) < YearClass.CLASS_2013) ?
                GifGenerator.Quality.LOW : GifGenerator.Quality.HIGH;

        GifGenerator generator = new GifGenerator(this.appContext,quality);
        // The listener must be set before generate so that progress callbacks reach this worker.
        generator.setProgressListener(this);

        try {
            // Generate the Gif
            if (generator.generate(outputFile, gifStyle.getFrameFactory().createFrames(page1ImageFile, page2ImageFile))) {
                // Success
                EventBus.getDefault().postSticky(new ResultEvent(true,outputFile));
            }
        } catch (IOException e) {
            // An IOException is reported as a sticky failure event without an output file.
            EventBus.getDefault().postSticky(new ResultEvent(false));
        }
        // Both branches return success, so WorkManager never retries, and callers learn the
        // outcome only from the events.
        return Result.success();
    }
}
