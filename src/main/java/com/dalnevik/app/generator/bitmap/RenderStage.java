/*
 * Base for stages that draw a given frame onto a canvas through a BitmapPool and have their own
 * apply step taking the pool.
 */
package com.dalnevik.app.generator.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;

public abstract class RenderStage {
    public abstract void draw(int frame, Canvas c, BitmapPool p, Paint paint) throws IOException;
    public abstract void apply(BitmapPool pool);
}
