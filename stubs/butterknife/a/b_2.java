// Stand-in for ButterKnife's view lookup helpers (Utils) under their shrunk names.
package butterknife.a;

import android.view.View;

public final class b_2 {
    private b_2() {
    }

    /** findRequiredView. */
    public static View a(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    /** findRequiredViewAsType. */
    public static <T> T a(View source, int id, String who, Class<T> type) {
        return b(a(source, id, who), id, who, type);
    }

    /** castView. */
    public static <T> T b(View view, int id, String who, Class<T> type) {
        try {
            return type.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + id + " for " + who + " is not a " + type.getName(), e);
        }
    }
}
