// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): shows no ad, and a load
// reports itself loaded to the app's listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This is a plain View here; the real AdView is a ViewGroup.
 */
public class AdView extends View {
    private a_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Load. */
    public void a(c_2 request) {
        post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
        listener = null;
    }
}
