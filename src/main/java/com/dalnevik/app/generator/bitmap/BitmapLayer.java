/*
 * Holds one asset-backed bitmap, decoded through a BitmapPool and drawn onto a canvas, along with
 * an ordered list of CommitStage objects. draw() decodes the bitmap on first use. apply(pool)
 * replaces it with a fresh decode and then runs each stage's commit. commit() returns the bitmap
 * to the pool, so the next draw() decodes again. All access to the bitmap goes through the lock
 * object.
 */
package com.dalnevik.app.generator.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.util.ArrayList;

public class BitmapLayer {
    private String path;
    private ArrayList<CommitStage> stages = new ArrayList<>();
    private BitmapFactory.Options decodeOptions;
    private Bitmap bitmap;
    private final Object lock = new Object();

    public BitmapLayer(String path) {
        this.path = path;
        decodeOptions = new BitmapFactory.Options();
        // The same Options object is passed to every decode, so any field the pool sets on it,
        // such as inBitmap, carries over to the next call.
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
    }

    public void draw(Canvas c, BitmapPool pool, Paint p) throws IOException {
        synchronized (lock) {
            if (bitmap == null) {
                bitmap = pool.decode(path, decodeOptions);
            }
            // Drawn under the lock, so a concurrent commit() cannot release the bitmap first.
            c.drawBitmap(bitmap, 0, 0, p);
        }
    }

    public void apply(BitmapPool pool) throws IOException {
        synchronized (lock) {
            // Returns any bitmap still held to the pool, decodes a new one, then runs every stage
            // in insertion order.
            pool.release(bitmap);
            bitmap = pool.decode(path, decodeOptions);
            for (CommitStage s : getStages()) {
                s.commit(pool);
            }
        }
    }

    /**
     * Leaves bitmap null, which is what makes the next draw() decode again.
     */
    public void commit(BitmapPool pool) {
        synchronized (lock) {
            pool.release(bitmap);
            bitmap = null;
        }
    }

    /**
     * Appends the stage and returns this layer so calls can be chained; apply(pool) runs the
     * stages in the order they were added.
     */
    public BitmapLayer apply(CommitStage stage) {
        stages.add(stage);
        return this;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter which stages apply(pool)
     * runs.
     */
    public ArrayList<CommitStage> getStages() {
        return stages;
    }
}
