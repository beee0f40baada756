// Stand-in for the support library's ViewPager under its shrunk name: every page stays laid out in
// the pager, only the current one is visible, and there is no swiping.
package android.support.v4.g;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class au extends FrameLayout {
    private final List<f> listeners = new ArrayList<>();
    private final List<Object> pages = new ArrayList<>();
    private a adapter;
    private int current;

    public au(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        pages.clear();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Like the real pager, the pages are made at the first measure, not when the adapter is set.
        if (adapter != null && pages.isEmpty()) {
            // Every page is made at once; the support ViewPager makes only those within its
            // offscreen limit.
            for (int i = 0; i < adapter.a(); i++) {
                pages.add(adapter.a(this, i));
            }
            adapter.b(this, current, pages.get(current));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public a getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Adds a page change listener. */
    public void a(f listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        boolean changed = item != current;
        current = item;
        if (!pages.isEmpty()) {
            // An out-of-range item throws here; the support ViewPager clamps it.
            adapter.b(this, item, pages.get(item));
        }
        showCurrent();
        if (changed) {
            for (f listener : new ArrayList<>(listeners)) {
                listener.b(item);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentItem(bundle.getInt("current"));
    }

    /** Page change listener. */
    public interface f {
        /** Scrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** Selected. */
        void b(int position);

        /** Scroll state changed. */
        void a(int state);
    }

    /** The pager's adapter. */
    public abstract static class a {
        /** The number of pages. */
        public abstract int a();

        /** Makes page position in the container and returns what stands for it. */
        public abstract Object a(au container, int position);

        /** setPrimaryItem: the page shown. */
        public void b(android.view.ViewGroup container, int position, Object object) {
        }
    }
}
