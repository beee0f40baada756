// Stand-in for the shrunk Crashlytics crash reporter: the report is written to the log.
package com.d.a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Reports a caught throwable. */
    public static void a(Throwable throwable) {
        Log.e("DalneVik", "Caught", throwable);
    }
}
