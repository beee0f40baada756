// Stand-in for the ad SDK's AdListener under its shrunk name (ad services are not rebuilt here).
package com.google.android.gms.ads;

public abstract class a_2 {
    /** An ad loaded. */
    public void a() {
    }

    /** An ad closed. */
    public void b() {
    }
}
