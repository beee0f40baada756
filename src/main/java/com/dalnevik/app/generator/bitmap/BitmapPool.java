/*
 * decode() takes a bitmap from acquire() and passes it as inBitmap when BitmapFactory reads an
 * asset stream. If the decoder rejects that bitmap with IllegalArgumentException, pooling is
 * switched off for good and the queued bitmaps are recycled. acquire() makes new bitmaps with the
 * subclass's createBitmap() until maxSize exist or one allocation throws OutOfMemoryError; after
 * that it waits up to 5 seconds for a released bitmap. release() queues mutable bitmaps in the
 * bounded deque and recycles the rest, or recycles everything once pooling is off.
 */
package com.dalnevik.app.generator.bitmap;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

// Pools mutable Bitmaps so asset decoding can reuse them through inBitmap
public abstract class BitmapPool {
    private BlockingDeque<Bitmap> pool;
    private AssetManager assets;
    /**
     * Counts bitmaps made by createBitmap(), not the ones sitting in the deque; together with
     * maxSize it caps new allocations.
     */
    private int allocatedCount = 0;
    private int maxSize;
    /**
     * Cleared after an OutOfMemoryError so that later acquires only wait on the deque; clear()
     * sets it again.
     */
    private boolean canAllocate = true;
    /**
     * Set false only on decode's IllegalArgumentException path and never set back to true.
     */
    private boolean pooling = true;

    public BitmapPool(int poolSize, AssetManager assets) {
        maxSize = poolSize;
        // The deque's capacity equals poolSize, so put() in release() blocks while poolSize
        // bitmaps are already queued.
        pool = new LinkedBlockingDeque<>(poolSize);
        this.assets = assets;
    }

    /**
     * Allocates only when the deque is empty; otherwise polls for up to 5 s and returns null on
     * timeout or interruption. For example, with maxSize 3 and all 3 bitmaps in use, a fourth call
     * waits. release() is not synchronized, so another thread can still return a bitmap while this
     * call waits holding the monitor.
     */
    protected synchronized Bitmap acquire() {
        Bitmap available = null;
        if (pool.isEmpty() && allocatedCount < maxSize && canAllocate) {
            try {
                Timber.d("Get Bitmap: New");
                available = createBitmap();
                allocatedCount++;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                com.d.a.a_2.a(e);
                canAllocate = false;
                try {
                    Timber.d("Get Bitmap: OOM");
                    available = pool.poll(5, TimeUnit.SECONDS);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    com.d.a.a_2.a(e1);
                }
            }
        } else {
            try {
                Timber.d("Get Bitmap: Recycle");
                available = pool.poll(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                com.d.a.a_2.a(e);
            }
        }
        return available;
    }

    public Bitmap decode(String filename, BitmapFactory.Options options) throws IOException {
        Bitmap available = null;
        if (pooling) {
            available = acquire();
            if (available == null) {
                Timber.d("Get Bitmap returned null on " + filename);
            }
        }
        if(options==null) {
            options = new BitmapFactory.Options();
        }
        if(pooling) {
            // When acquire() returned null, this sets inBitmap to null and the decoder allocates a
            // fresh bitmap.
            options.inBitmap = available;
        }
        InputStream stream = assets.open(filename);
        Bitmap result;
        try {
            result = BitmapFactory.decodeStream(stream, null, options);
        }
        catch(IllegalArgumentException e) {
            // The pooled bitmap cannot be reused here: stop pooling and decode without it
            pooling = false;
            clear();
            options.inBitmap = null;
            // The failed decode consumed part of the stream, so the retry reads the asset anew.
            stream.close();
            stream = assets.open(filename);
            result = BitmapFactory.decodeStream(stream, null, options);
        }
        stream.close();
        // If the decoder reused the pooled bitmap, result is that same object and now belongs to
        // the caller; otherwise the unused one is released. Once pooling has just been switched
        // off, that release recycles it.
        if (available != result) {
            release(available);
        }
        return result;
    }

    public void release(Bitmap b) {
        if (pooling) {
            if (b != null) {
                try {
                    // Only a mutable bitmap can serve as inBitmap, so immutable ones are recycled
                    // instead of being queued.
                    if (b.isMutable()) {
                        pool.put(b);
                    } else {
                        b.recycle();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (b != null) {
                b.recycle();
            }
        }
    }

    /**
     * Recycles each queued bitmap and resets the allocation count and flag so acquire() may create
     * bitmaps again.
     */
    public void clear() {
        for (Bitmap b : pool) {
            b.recycle();
        }
        allocatedCount = 0;
        canAllocate = true;
    }

    /**
     * Called by acquire() only while fewer than maxSize bitmaps have been made; if it throws
     * OutOfMemoryError, further allocation stops.
     */
    public abstract Bitmap createBitmap();
}
