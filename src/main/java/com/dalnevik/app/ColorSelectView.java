/*
 * Builds a row of clickable colour swatches followed by one square dot. Tapping a swatch recolours
 * the dot and reports the colour through the callback. setSize() resizes the dot to the brush
 * width. The dot starts black and zero by zero, so it stays invisible until setSize() is first
 * called.
 */
package com.dalnevik.app;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A bar of colour swatches to pick the brush colour from, ending in a dot as wide as the brush.
 */
public class ColorSelectView extends LinearLayout {
    /**
     * Child order follows this array, so child 2 is red and the dot is always the last child.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW,
            Color.GREEN, Color.BLUE, Color.MAGENTA};

    public interface ColorSelectedCallback {
        void onColorSelected(int color);
    }

    private final View sizeView;
    private ColorSelectedCallback callback;

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        sizeView = new View(context);
        sizeView.setBackgroundColor(Color.BLACK);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                sizeView.setBackgroundColor(color);
                if (callback != null) {
                    callback.onColorSelected(color);
                }
            });
            // Width 0 with weight 1 makes the swatches share equally whatever space the dot
            // leaves; the margins are raw pixels, not dp.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(4, 4, 4, 4);
            addView(swatch, params);
        }
        addView(sizeView, new LayoutParams(0, 0));
    }

    public void setColorSelectedCallback(ColorSelectedCallback callback) {
        this.callback = callback;
    }

    /** Shows the brush width. */
    public void setSize(int size) {
        sizeView.setLayoutParams(new LayoutParams(size, size));
    }
}
