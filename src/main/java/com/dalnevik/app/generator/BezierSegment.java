package com.dalnevik.app.generator;

/**
 * The four corners of a page in one frame, in the order top-left, top-right, bottom-left,
 * bottom-right.
 */
public class BezierSegment {
    private final float[] points;

    public BezierSegment(double x0, double y0, double x1, double y1,
                         double x2, double y2, double x3, double y3) {
        // Stored as floats in x,y pairs, the layout setPolyToPoly takes.
        points = new float[] {(float) x0, (float) y0, (float) x1, (float) y1,
                (float) x2, (float) y2, (float) x3, (float) y3};
    }

    /**
     * Returns the array itself, not a copy.
     */
    public float[] getPoints() {
        return points;
    }
}
