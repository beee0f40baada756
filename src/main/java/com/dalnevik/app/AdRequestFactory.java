package com.dalnevik.app;

import com.google.android.gms.ads.c_2;

/**
 * Makes the requests the banner and the interstitial load with.
 */
public final class AdRequestFactory {

    private AdRequestFactory() {
    }

    /**
     * Builds a new c_2 on every call, with nothing set on it.
     */
    public static c_2 create() {
        return new c_2();
    }
}
