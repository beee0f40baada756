// Stand-in for the billing helper's builder under its shrunk name (billing is not rebuilt here).
package a.b.a.a;

import android.app.Activity;

public final class g {
    private final Activity activity;
    private String sku;
    private q listener;

    private g(Activity activity) {
        this.activity = activity;
    }

    public static g a(Activity activity) {
        return new g(activity);
    }

    /** The product that removes the ads. */
    public g a(String sku) {
        this.sku = sku;
        return this;
    }

    public g a(q listener) {
        this.listener = listener;
        return this;
    }

    /** build. */
    public f a() {
        return new f(sku, listener);
    }
}
