/*
 * Checks BitmapPool with a single slot whose createBitmap() gives a 400 by 400 bitmap, either
 * usable or already recycled. That size is big enough for the 373 by 324 test images.
 */
package com.dalnevik.app.generator.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapPoolTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private BitmapPool pool(final boolean reusable) {
        return new BitmapPool(1, context.getAssets()) {
            @Override
            public Bitmap createBitmap() {
                Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                if (!reusable) {
                    // A recycled bitmap cannot be drawn into, so decode has to do without the
                    // pooled one.
                    bitmap.recycle();
                }
                return bitmap;
            }
        };
    }

    @Test
    public void releasedBitmapIsReusedForTheNextDecode() throws Exception {
        BitmapPool pool = pool(true);
        // After release, the next decode must land in the same bitmap and report the new image's
        // width, 373, not the slot's 400.
        Bitmap first = pool.decode("images/trump-1.jpg", null);
        pool.release(first);
        Bitmap second = pool.decode("hands/hands-1.png", null);
        assertSame(first, second);
        assertEquals(373, second.getWidth());
    }

    @Test
    public void pooledBitmapThatCannotBeReusedFallsBackToAPlainDecode() throws Exception {
        Bitmap bitmap = pool(false).decode("images/trump-1.jpg", null);
        assertEquals(373, bitmap.getWidth());
        assertEquals(324, bitmap.getHeight());
    }
}
