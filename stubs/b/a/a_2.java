// Stand-in for the shrunk Timber logger: debug messages go to android.util.Log.
package b.a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Debug log. */
    public static void a(String message) {
        Log.d("DalneVik", message);
    }
}
