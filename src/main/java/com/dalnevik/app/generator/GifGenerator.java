/*
 * Renders an Animation into one reused ARGB canvas frame by frame and streams each frame's pixels
 * to a GIF encoder, with one delay and one set of colour options for every frame. For each frame
 * the canvas is cleared to black and the frame picture is applied and drawn. Then every shared
 * layer draws with the frame index, each of the frame's own stages draws and applies, and the
 * frame commits. Bitmaps come from a two-slot pool sized to the animation, and an optional
 * listener can stop the render after any frame.
 */
package com.dalnevik.app.generator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalnevik.app.generator.bitmap.BitmapLayer;
import com.dalnevik.app.generator.bitmap.BitmapPool;
import com.dalnevik.app.generator.bitmap.CommitStage;
import com.dalnevik.app.generator.bitmap.RenderStage;
import com.squareup.gifencoder.FloydSteinbergDitherer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.MedianCutQuantizer;
import com.squareup.gifencoder.NearestColorDitherer;
import com.squareup.gifencoder.UniformQuantizer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Renders an Animation frame by frame and writes it as an animated GIF.
 */
public class GifGenerator {

    public enum Quality {
        LOW,
        HIGH
    }

    public interface ProgressListener {
        /** Called after each frame; returning false ends the render early. */
        boolean onProgress(int progress, int total);
    }

    // A frame picture and its overlay are held at the same time.
    private static final int POOL_SIZE = 2;

    private final Context context;
    private final Quality quality;
    private ProgressListener progressListener;

    public GifGenerator(Context context, Quality quality) {
        this.context = context;
        this.quality = quality;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Draws each frame picture, then every layer, then the frame's stages, and encodes the result.
     * Returns false when the progress listener stopped the render before the last frame.
     */
    public boolean generate(File out, final Animation animation) throws IOException {
        final int width = animation.getWidth();
        final int height = animation.getHeight();
        BitmapPool pool = new BitmapPool(POOL_SIZE, context.getAssets()) {
            @Override
            public Bitmap createBitmap() {
                return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
        };
        // The delay is an integer per frame: at 15 fps, 1000 / 15 gives 66 ms. An fps of 0 throws
        // ArithmeticException before the file is opened.
        ImageOptions options = new ImageOptions().setDelay(1000 / animation.getFps(), TimeUnit.MILLISECONDS);
        // LOW maps colours onto a fixed uniform palette by nearest colour; HIGH builds a
        // median-cut palette from the frame and spreads rounding error with Floyd-Steinberg
        // dithering.
        if (quality == Quality.LOW) {
            options.setColorQuantizer(UniformQuantizer.INSTANCE).setDitherer(NearestColorDitherer.INSTANCE);
        } else {
            options.setColorQuantizer(MedianCutQuantizer.INSTANCE).setDitherer(FloydSteinbergDitherer.INSTANCE);
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // Bitmap filtering smooths pictures that are scaled or mapped through a matrix onto a page
        // shape.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int[] pixels = new int[width * height];
        List<BitmapLayer> frames = animation.getFrames();

        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(out))) {
            GifEncoder encoder = new GifEncoder(stream, width, height, 0);
            for (int i = 0; i < frames.size(); i++) {
                BitmapLayer frame = frames.get(i);
                // The canvas bitmap is reused, so clearing it keeps the previous frame from
                // showing through transparent parts.
                canvas.drawColor(Color.BLACK);
                frame.apply(pool);
                frame.draw(canvas, pool, paint);
                for (RenderStage layer : animation.getLayers()) {
                    layer.draw(i, canvas, pool, paint);
                }
                for (CommitStage stage : frame.getStages()) {
                    // Each stage's apply() runs right after its draw(), so for OverlayAsset the
                    // bitmap goes back to the pool before the next stage or frame asks for one.
                    stage.draw(i, canvas, pool, paint);
                    stage.apply(pool);
                }
                frame.commit(pool);

                canvasBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                encoder.addImage(pixels, width, options);
                // Progress counts from 1, so 51 frames give calls (1, 51) through (51, 51).
                // Stopping returns before finishEncoding() is called, though the try block still
                // closes the stream.
                if (progressListener != null && !progressListener.onProgress(i + 1, frames.size())) {
                    return false;
                }
            }
            encoder.finishEncoding();
        }
        return true;
    }
}
