/*
 * Runs the real generator worker end to end on two solid 200 by 300 pages, red and blue, written
 * as PNGs to the cache. Subscribers collect progress events and the sticky ResultEvent. The
 * written GIF is then decoded with ImageIO, and its frame count, size and sampled colours are
 * checked. Each test gets a fresh instance, so its latches start unopened.
 */
package com.dalnevik.app.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import common.AppFiles;
import common.GifStyle;
import events.ProgressEvent;
import events.ResultEvent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneratorWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Subscribers in the default POSTING mode run on the worker's thread, which is why this list
     * is thread-safe and the fields below are volatile.
     */
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final CountDownLatch resultArrived = new CountDownLatch(1);
    private volatile ResultEvent result;
    private volatile boolean cancelOnProgress;
    private final CountDownLatch cancelled = new CountDownLatch(1);
    private File page1;
    private File page2;

    @Before
    public void setUp() throws Exception {
        // Clearing sticky events before registering stops a result left by an earlier test from
        // opening the latch at once.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
        page1 = page("page1.png", Color.RED);
        page2 = page("page2.png", Color.BLUE);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onProgress(ProgressEvent event) {
        progress.add(event.getPercent());
        if (cancelOnProgress) {
            // The flag drops on the first event, so progress from the next job never triggers a
            // cancel.
            cancelOnProgress = false;
            GeneratorWorker.Companion.cancelJob(context);
            cancelled.countDown();
        }
    }

    @Subscribe(sticky = true)
    public void onResult(ResultEvent event) {
        result = event;
        resultArrived.countDown();
    }

    @Test
    public void style1MakesGifWithBothPagesInTheirShapes() throws Exception {
        List<BufferedImage> frames = generate(GifStyle.TRUMP_1);
        assertEquals(51, frames.size());
        assertEquals(373, frames.get(0).getWidth());
        assertEquals(324, frames.get(0).getHeight());
        // Frame 13: page one at (179,147)-(259,261.5), page two at (261.5,143.5)-(349,254.5).
        assertColor(0xFF0000, frames.get(12).getRGB(219, 206));
        assertColor(0x0000FF, frames.get(12).getRGB(305, 200));
        // The hands overlay is drawn on top of the frame picture.
        assertColor(0xFFAA00, frames.get(12).getRGB(36, 28));
        assertEquals(51, progress.size());
        // The 51st and last progress event reads 100.
        assertEquals(100, (int) progress.get(50));
    }

    @Test
    public void style2DrawsPagesOnlyWhileTheirShapesLast() throws Exception {
        List<BufferedImage> frames = generate(GifStyle.TRUMP_2);
        assertEquals(70, frames.size());
        assertEquals(422, frames.get(0).getWidth());
        assertEquals(234, frames.get(0).getHeight());
        // Frame 12 is within the page shapes, so both pages are drawn there; frame 50 is past
        // them.
        assertColor(0xFF0000, frames.get(12).getRGB(280, 113));
        assertColor(0x0000FF, frames.get(12).getRGB(341, 109));
        // Past the 43 page shapes only the frame picture shows.
        assertColor(0x78C878, frames.get(50).getRGB(280, 113));
    }

    @Test
    public void cancellingStopsTheRunningRender() throws Exception {
        cancelOnProgress = true;
        GeneratorWorker.Companion.enqueue(context, page1, page2, GifStyle.TRUMP_2);
        assertTrue(cancelled.await(60, TimeUnit.SECONDS));
        // Work runs one job at a time, so this one starts only after the cancelled one ended.
        GeneratorWorker.Companion.enqueue(context, page1, page2, GifStyle.TRUMP_1);
        // The latch opens on the first ResultEvent, so counting 52 progress events here relies on
        // the cancelled render posting no result.
        assertTrue(resultArrived.await(120, TimeUnit.SECONDS));
        // One frame of the cancelled render, then all 51 of the next one.
        assertEquals(1 + 51, progress.size());
    }

    private List<BufferedImage> generate(GifStyle style) throws Exception {
        File gif = new File(AppFiles.getOutputDir(context), "DalneVik.gif");
        // Deleting first means a GIF left by an earlier run cannot pass the checks.
        gif.delete();
        GeneratorWorker.Companion.enqueue(context, page1, page2, style);
        assertTrue(resultArrived.await(120, TimeUnit.SECONDS));
        assertTrue(result.isSuccess());
        assertEquals(gif, result.getGif());
        List<BufferedImage> frames = new java.util.ArrayList<>();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            // getNumImages(true) lets the reader scan the whole stream to count the frames.
            for (int i = 0; i < reader.getNumImages(true); i++) {
                frames.add(reader.read(i));
            }
        }
        return frames;
    }

    private File page(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Compares blue, green and red (shifts 0, 8 and 16) separately and ignores alpha. Each channel
     * may differ by up to 47, which allows for palette loss and dithering. For example, 0xFF0000
     * against 0xE81010 differs by 23, 16 and 16 and passes.
     */
    public static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            int difference = ((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF);
            assertTrue(String.format("expected %06x, was %06x", expected, actual & 0xFFFFFF),
                    Math.abs(difference) < 48);
        }
    }
}
