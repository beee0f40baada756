/*
 * Stores one flag per tooltip in the private preferences file "tooltips". A missing flag reads as
 * not shown, so each tooltip shows on a fresh install until its setter records true.
 */
package com.dalnevik.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which of the shown-once tooltips have been shown.
 */
public class TooltipState {
    private static final String DRAW_SHOWN = "draw_tooltip_shown";
    private static final String CLEAR_SHOWN = "clear_tooltip_shown";

    private final SharedPreferences preferences;

    public TooltipState(Context context) {
        preferences = context.getSharedPreferences("tooltips", Context.MODE_PRIVATE);
    }

    public boolean shouldShowDrawTooltip() {
        return !preferences.getBoolean(DRAW_SHOWN, false);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk later; passing false makes
     * the tooltip show again.
     */
    public void setDrawTooltipShown(boolean shown) {
        preferences.edit().putBoolean(DRAW_SHOWN, shown).apply();
    }

    public boolean shouldShowClearTooltip() {
        return !preferences.getBoolean(CLEAR_SHOWN, false);
    }

    public void setClearTooltipShown(boolean shown) {
        preferences.edit().putBoolean(CLEAR_SHOWN, shown).apply();
    }
}
