// Stand-in for the ad SDK's interstitial under its shrunk name (ad services are not rebuilt here):
// shows no ad; a load reports it loaded, and showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class g {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    /** Listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Load. */
    public void a(c_2 request) {
        // A load here never fails; a real load can report an error.
        handler.post(() -> {
            loaded = true;
            listener.a();
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Show. */
    public void b() {
        loaded = false;
        handler.post(listener::b);
    }
}
