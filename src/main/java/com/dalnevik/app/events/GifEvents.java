package com.dalnevik.app.events;

import android.util.Log;

/**
 * Records what the user does with GIFs.
 */
public final class GifEvents {

    private GifEvents() {
    }

    public static void onGenerate() {
        // Only writes to the log under the tag GifEvents.
        Log.i("GifEvents", "Generate gif");
    }
}
