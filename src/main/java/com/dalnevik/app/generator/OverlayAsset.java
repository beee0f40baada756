package com.dalnevik.app.generator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalnevik.app.generator.bitmap.BitmapPool;
import com.dalnevik.app.generator.bitmap.CommitStage;

import java.io.IOException;

/**
 * A frame's overlay picture from the assets (the hands), drawn over the pages. commit() decodes it
 * through the pool, draw() draws it and apply() hands the bitmap back to the pool.
 */
public class OverlayAsset extends CommitStage {
    private final String assetPath;
    private Bitmap bitmap;

    public OverlayAsset(String assetPath) {
        this.assetPath = assetPath;
    }

    @Override
    public void commit(BitmapPool p) throws IOException {
        // Decoded through the pool so its bitmap can be reused; apply() must hand it back.
        bitmap = p.decode(assetPath, null);
    }

    @Override
    public void draw(int frame, Canvas c, BitmapPool p, Paint paint) throws IOException {
        // Lets draw work even when commit() was not called first.
        if (bitmap == null) {
            commit(p);
        }
        c.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void apply(BitmapPool pool) {
        pool.release(bitmap);
        // Cleared so the next draw decodes again instead of using a bitmap the pool may have given
        // out.
        bitmap = null;
    }
}
