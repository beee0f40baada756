/*
 * Robolectric tests of ViewGifActivity that share the default EventBus with the activity and the
 * generator. Each test registers itself on the bus and counts every ProgressEvent it receives. The
 * first test posts a failed ResultEvent as sticky before the activity starts. It then checks that
 * a second activity shows neither that failure nor a hidden progress bar. The second test starts a
 * real render and closes the activity partway through, then checks how many progress events still
 * arrive.
 */
package com.dalnevik.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnevik.app.R;
import com.dalnevik.app.generator.GeneratorWorker;

import common.GifStyle;
import events.ProgressEvent;
import events.ResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewGifActivityTest {
    private final AtomicInteger progressEvents = new AtomicInteger();

    @Before
    public void setUp() {
        // Sticky events outlive a test on the default bus, so clearing them first keeps one test's
        // ResultEvent from reaching another test's activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onProgress(ProgressEvent event) {
        // The default POSTING mode calls this on the poster's thread, which can be the worker's,
        // hence the atomic counter.
        progressEvents.incrementAndGet();
    }

    @Test
    public void aFailedResultIsSaidOnceAndNotShownToTheNextRun() {
        EventBus.getDefault().postSticky(new ResultEvent(false));
        ActivityController<ViewGifActivity> viewer = Robolectric.buildActivity(ViewGifActivity.class).setup();
        // Idling the main looper runs the work posted there, so the status is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String failed = viewer.get().getString(R.string.gif_failed);
        assertEquals(failed, ((TextView) viewer.get().findViewById(R.id.status)).getText().toString());
        viewer.pause().stop().destroy();

        ViewGifActivity next = Robolectric.buildActivity(ViewGifActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) next.findViewById(R.id.status)).getText().toString());
        assertEquals(View.VISIBLE, next.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void leavingCancelsTheJob() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(page)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ViewGifActivity> viewer = Robolectric.buildActivity(ViewGifActivity.class).setup();
        GeneratorWorker.Companion.enqueue(viewer.get(), page, page, GifStyle.TRUMP_2);
        ProgressBar progress = viewer.get().findViewById(R.id.progress);
        // Polls up to 600 times at 20 ms each, about 12 seconds. It idles the main looper each
        // time so that progress posted there reaches the bar, and it stops once the bar leaves
        // zero.
        for (int i = 0; i < 600 && progress.getProgress() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(progress.getProgress() > 0);
        viewer.get().finish();
        viewer.pause().stop().destroy();

        // The render stops at its next frame: the events stop well before the 70th.
        int seen;
        // Loops until two reads 2 seconds apart give the same count, so seen holds the final
        // number of progress events.
        do {
            seen = progressEvents.get();
            Thread.sleep(2000);
        } while (progressEvents.get() != seen);
        assertTrue("events: " + seen, seen < 70);
        // Closing the activity must not leave a sticky ResultEvent behind for the next viewer to
        // show.
        assertNull(EventBus.getDefault().getStickyEvent(ResultEvent.class));
    }
}
