// Stand-in for the tooltip library under its shrunk names: a text shown below its anchor in the
// anchor's window, gone after its duration.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class b_2 {
    private final Context context;
    private final b_3 builder;

    private b_2(Context context, b_3 builder) {
        this.context = context;
        this.builder = builder;
    }

    /** Makes a tooltip. */
    public static b_2 a(Context context, b_3 builder) {
        return new b_2(context, builder);
    }

    /** Shows it. */
    public void a() {
        final ViewGroup root = (ViewGroup) builder.anchor.getRootView();
        final TextView view = new TextView(context);
        view.setText(builder.text);
        view.setTextAppearance(builder.style);
        view.setBackgroundColor(0xE0202020);
        view.setPadding(16, 8, 16, 8);
        view.setMaxWidth(builder.maxWidth);
        int[] anchor = new int[2];
        builder.anchor.getLocationInWindow(anchor);
        view.setTranslationX(anchor[0]);
        view.setTranslationY(anchor[1] + builder.anchor.getHeight());
        root.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.postDelayed(() -> root.removeView(view), builder.duration);
    }

    /** Where the tooltip stands from its anchor. */
    public enum e {
        BOTTOM
    }

    /** When the tooltip closes. */
    public static final class d {
        /** Closes on a touch anywhere, or at the end of its duration. */
        public static final d f = new d();

        private d() {
        }
    }

    /** Builder. */
    public static final class b_3 {
        private View anchor;
        private CharSequence text;
        private int style;
        private int maxWidth = Integer.MAX_VALUE;
        private long duration;

        public b_3(int id) {
        }

        /** Anchor view and gravity. */
        public b_3 a(View anchor, e gravity) {
            // Gravity is ignored, so the tooltip always sits below its anchor.
            this.anchor = anchor;
            return this;
        }

        /** Show delay. */
        public b_3 a(long delay) {
            // The delay is ignored, and the tooltip shows at once.
            return this;
        }

        /** Text from resources. */
        public b_3 a(Resources resources, int textId) {
            text = resources.getText(textId);
            return this;
        }

        /** Style. */
        public b_3 a(int style) {
            this.style = style;
            return this;
        }

        /** Maximum width. */
        public b_3 b(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** Show an arrow. */
        public b_3 a(boolean arrow) {
            return this;
        }

        /** Tooltip options that only change its look. */
        public b_3 b(boolean value) {
            return this;
        }

        /** Close policy and duration. */
        public b_3 a(d policy, long duration) {
            // The policy is ignored, so a touch never closes it; only the duration does.
            this.duration = duration;
            return this;
        }

        /** build. */
        public b_3 a() {
            return this;
        }
    }
}
