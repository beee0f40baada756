// Stand-in for the billing helper under its shrunk name (billing is not rebuilt here). It answers
// unpaid: nothing here sets the purchase, only a test's own call to setPaidForTests.
package a.b.a.a;

import android.app.Activity;
import android.content.Intent;

public final class f {
    private static final int REQUEST_PURCHASE = 0x2B1;
    private static boolean paid;

    private final String sku;
    private final q listener;

    f(String sku, q listener) {
        this.sku = sku;
        this.listener = listener;
    }

    /** For tests only: what the stand-in answers from now on. */
    public static void setPaidForTests(boolean value) {
        paid = value;
    }

    /** Start: reports whether the ads are bought off. */
    public void a() {
        if (paid) {
            listener.a();
        } else {
            listener.b();
        }
    }

    /** Stop. */
    public void b() {
    }

    /** Starts the purchase. */
    public void a(Activity activity) {
        activity.startActivityForResult(new Intent("a.b.a.a.PURCHASE").putExtra("sku", sku), REQUEST_PURCHASE);
    }

    /** Claims the purchase's own activity result; others are left to the caller. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PURCHASE) {
            return false;
        }
        if (paid) {
            listener.a();
        }
        return true;
    }
}
