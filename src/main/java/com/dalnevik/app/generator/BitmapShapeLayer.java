package com.dalnevik.app.generator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dalnevik.app.generator.bitmap.BitmapPool;
import com.dalnevik.app.generator.bitmap.RenderStage;

import java.util.List;

/**
 * A page picture that follows a list of shapes: on frame i it is drawn mapped from its own
 * corners onto shape i, and past the list's end it is not drawn at all.
 */
public class BitmapShapeLayer extends RenderStage {
    private final Bitmap bitmap;
    private final List<BezierSegment> shapes;

    public BitmapShapeLayer(Bitmap bitmap, List<BezierSegment> shapes) {
        this.bitmap = bitmap;
        this.shapes = shapes;
    }

    @Override
    public void draw(int frame, Canvas c, BitmapPool p, Paint paint) {
        // Shapes can run out before frames: with 43 shapes, a 70-frame render shows the page only
        // in frames 0 to 42.
        if (frame >= shapes.size()) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Source corners in the same order as BezierSegment's points, so each corner lands on its
        // match.
        float[] corners = {0, 0, w, 0, 0, h, w, h};
        Matrix matrix = new Matrix();
        // Four point pairs give a perspective mapping, so the page can be skewed, not just scaled.
        matrix.setPolyToPoly(corners, 0, shapes.get(frame).getPoints(), 0, 4);
        c.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void apply(BitmapPool pool) {
        // The page bitmap is owned by this layer and never goes through the pool.
    }
}
